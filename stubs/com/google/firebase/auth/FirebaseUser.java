// Stand-in for Firebase Auth (not served): the signed-in account; reads and changes its stored record.
// Accounts on the device have no phone number or photo.
package com.google.firebase.auth;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONException;
import org.json.JSONObject;

public class FirebaseUser {
    private final FirebaseAuth mAuth;
    private final String mUid;

    FirebaseUser(FirebaseAuth auth, String uid) {
        mAuth = auth;
        mUid = uid;
    }

    public String getUid() {
        return mUid;
    }

    public String getEmail() {
        return mAuth.account(mUid).optString("email", null);
    }

    public String getDisplayName() {
        return mAuth.account(mUid).optString("displayName", null);
    }

    public String getPhoneNumber() {
        return null;
    }

    public Uri getPhotoUrl() {
        return null;
    }

    public String getProviderId() {
        return "firebase";
    }

    public Task<Void> updatePassword(String password) {
        if (FirebaseAuth.isWeak(password)) {
            return Tasks.forException(FirebaseAuth.weakPassword());
        }
        return update("password", password);
    }

    public Task<Void> updateProfile(UserProfileChangeRequest request) {
        // A request built without setDisplayName clears the stored name here, because put with
        // null removes the key; Firebase leaves fields that were not set unchanged.
        return update("displayName", request.mDisplayName);
    }

    private Task<Void> update(String name, String value) {
        synchronized (mAuth) {
            JSONObject account = mAuth.account(mUid);
            try {
                account.put(name, value);
            } catch (JSONException e) {
                return Tasks.forException(e);
            }
            mAuth.putAccount(mUid, account);
        }
        return Tasks.forResult(null);
    }
}
