/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package com.galnerel.vournally.view.uservideos;

public class ListUsersPage {
}
