// Stand-in for Firebase Common (com.google.firebase:firebase-common, not served): holds the application
// Context that the auth, database, storage and instance-id stand-ins work in.
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {
    private static FirebaseApp sInstance;

    private final Context mContext;

    private FirebaseApp(Context context) {
        mContext = context;
    }

    public static synchronized FirebaseApp initializeApp(Context context) {
        sInstance = new FirebaseApp(context.getApplicationContext());
        return sInstance;
    }

    public static synchronized FirebaseApp getInstance() {
        if (sInstance == null) {
            throw new IllegalStateException("Default FirebaseApp is not initialized in this process. Make sure to call FirebaseApp.initializeApp(Context) first.");
        }
        return sInstance;
    }

    public Context getApplicationContext() {
        return mContext;
    }
}
