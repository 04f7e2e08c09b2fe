// Stand-in for Firebase Realtime Database (not served). The local database never cancels a listener, so
// nothing creates one.
package com.google.firebase.database;

public class DatabaseError {
    private final String mMessage;

    private DatabaseError(String message) {
        mMessage = message;
    }

    public DatabaseException toException() {
        return new DatabaseException("Firebase Database error: " + mMessage);
    }
}
