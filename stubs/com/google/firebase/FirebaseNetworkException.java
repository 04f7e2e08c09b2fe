// Stand-in for Firebase Common (not served): a network failure. The local stand-ins never raise it.
package com.google.firebase;

public class FirebaseNetworkException extends FirebaseException {
    public FirebaseNetworkException(String message) {
        super(message);
    }
}
