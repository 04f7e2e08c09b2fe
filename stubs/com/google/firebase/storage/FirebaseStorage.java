// Stand-in for Firebase Storage (com.google.firebase:firebase-storage, not served): objects are files under
// the app's files dir, in "storage/<path>".
package com.google.firebase.storage;

import android.content.Context;

import com.google.firebase.FirebaseApp;

import java.io.File;

public class FirebaseStorage {
    final Context mContext;
    final File mRoot;

    private FirebaseStorage(Context context) {
        mContext = context;
        mRoot = new File(context.getFilesDir(), "storage");
    }

    public static FirebaseStorage getInstance() {
        return new FirebaseStorage(FirebaseApp.getInstance().getApplicationContext());
    }

    public StorageReference getReference() {
        return new StorageReference(this, "");
    }
}
