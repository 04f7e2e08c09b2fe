// Stand-in for Firebase Common (not served): base of the Firebase checked exceptions.
package com.google.firebase;

public class FirebaseException extends Exception {
    public FirebaseException(String message) {
        super(message);
    }
}
