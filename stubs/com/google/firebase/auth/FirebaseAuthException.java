// Stand-in for Firebase Auth (not served): an auth failure; the error code (e.g. ERROR_WRONG_PASSWORD) is
// taken as the SDK's constructor takes it.
package com.google.firebase.auth;

import com.google.firebase.FirebaseException;

public class FirebaseAuthException extends FirebaseException {

    public FirebaseAuthException(String errorCode, String message) {
        super(message);
    }
}
