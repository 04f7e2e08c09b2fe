// Stand-in for Firebase Instance ID (com.google.firebase:firebase-iid, not served): a random token made once
// per install and kept in SharedPreferences "firebase_iid_stub".
package com.google.firebase.iid;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.firebase.FirebaseApp;

import java.util.UUID;

public class FirebaseInstanceId {
    private final SharedPreferences mPrefs;

    private FirebaseInstanceId(SharedPreferences prefs) {
        mPrefs = prefs;
    }

    public static FirebaseInstanceId getInstance() {
        return new FirebaseInstanceId(FirebaseApp.getInstance().getApplicationContext()
                .getSharedPreferences("firebase_iid_stub", Context.MODE_PRIVATE));
    }

    public String getToken() {
        synchronized (FirebaseInstanceId.class) {
            String token = mPrefs.getString("token", null);
            if (token == null) {
                token = UUID.randomUUID().toString();
                mPrefs.edit().putString("token", token).apply();
            }
            return token;
        }
    }
}
