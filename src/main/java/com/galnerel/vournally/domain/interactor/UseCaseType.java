/*
 * Empty base class; each subclass carries one request's arguments to a use case.
 */
package com.galnerel.vournally.domain.interactor;

public abstract class UseCaseType {
}
