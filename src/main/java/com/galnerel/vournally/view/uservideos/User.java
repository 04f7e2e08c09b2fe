/*
 * Holds a user's id and email as given to the constructor; nothing in the class changes them
 * afterwards.
 */
package com.galnerel.vournally.view.uservideos;

public class User {

    private String userId;
    private String userEmail;

    public User(String userId, String email) {
        this.userId = userId;
        this.userEmail = email;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserEmail() {
        return userEmail;
    }
}
