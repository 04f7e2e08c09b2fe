// Stand-in for Firebase Auth (com.google.firebase:firebase-auth, not served): accounts are kept on the device
// in SharedPreferences "firebase_auth_stub" (e-mail/password accounts, Google accounts keyed by the ID token's
// subject, with its e-mail and name, and Facebook accounts keyed by their token); the signed-in user survives
// a restart. No e-mail is ever sent.
package com.google.firebase.auth;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Iterator;
import java.util.UUID;

public class FirebaseAuth {
    private static FirebaseAuth sInstance;

    private final FirebaseApp mApp;
    private final SharedPreferences mPrefs;

    private FirebaseAuth(FirebaseApp app) {
        mApp = app;
        mPrefs = app.getApplicationContext().getSharedPreferences("firebase_auth_stub", Context.MODE_PRIVATE);
    }

    public static synchronized FirebaseAuth getInstance() {
        FirebaseApp app = FirebaseApp.getInstance();
        if (sInstance == null || sInstance.mApp != app) {
            sInstance = new FirebaseAuth(app);
        }
        return sInstance;
    }

    public FirebaseUser getCurrentUser() {
        String uid = getUid();
        return uid == null ? null : new FirebaseUser(this, uid);
    }

    public String getUid() {
        return mPrefs.getString("current_uid", null);
    }

    /**
     * Firebase returns Task<AuthResult> here and in createUserWithEmailAndPassword and
     * signInWithCredential. This stub returns Task<Void> with a null result, already complete when
     * returned, so its listeners run without waiting on any network call.
     */
    public synchronized Task<Void> signInWithEmailAndPassword(String email, String password) {
        String uid = findAccount("email", email);
        if (uid == null) {
            return Tasks.forException(new FirebaseAuthInvalidUserException("ERROR_USER_NOT_FOUND",
                    "There is no user record corresponding to this identifier. The user may have been deleted."));
        }
        if (!password.equals(account(uid).optString("password"))) {
            return Tasks.forException(new FirebaseAuthInvalidCredentialsException("ERROR_WRONG_PASSWORD",
                    "The password is invalid or the user does not have a password."));
        }
        mPrefs.edit().putString("current_uid", uid).apply();
        return Tasks.forResult(null);
    }

    public synchronized Task<Void> createUserWithEmailAndPassword(String email, String password) {
        // The address is never checked for format, so a malformed e-mail creates an account, where
        // Firebase fails with ERROR_INVALID_EMAIL.
        if (findAccount("email", email) != null) {
            return Tasks.forException(new FirebaseAuthException("ERROR_EMAIL_ALREADY_IN_USE",
                    "The email address is already in use by another account."));
        }
        if (isWeak(password)) {
            return Tasks.forException(weakPassword());
        }
        JSONObject account = new JSONObject();
        try {
            account.put("email", email);
            account.put("password", password);
        } catch (JSONException e) {
            return Tasks.forException(e);
        }
        signInNew(account);
        return Tasks.forResult(null);
    }

    public synchronized Task<Void> signInWithCredential(AuthCredential credential) {
        JSONObject claims = "google.com".equals(credential.mProvider) ? idTokenClaims(credential.mToken) : null;
        // Facebook accounts are keyed by the access token itself, so a new token for the same
        // person makes a separate account here; Firebase resolves the Facebook user behind the
        // token.
        String key = credential.mProvider + ":" + (claims != null ? claims.optString("sub") : credential.mToken);
        String uid = findAccount("credential", key);
        if (uid != null) {
            mPrefs.edit().putString("current_uid", uid).apply();
            return Tasks.forResult(null);
        }
        JSONObject account = new JSONObject();
        try {
            account.put("credential", key);
            if (claims != null) {
                account.put("email", claims.optString("email", null));
                account.put("displayName", claims.optString("name", null));
            }
        } catch (JSONException e) {
            return Tasks.forException(e);
        }
        signInNew(account);
        return Tasks.forResult(null);
    }

    public synchronized Task<Void> sendPasswordResetEmail(String email) {
        if (findAccount("email", email) == null) {
            return Tasks.forException(new FirebaseAuthInvalidUserException("ERROR_USER_NOT_FOUND",
                    "There is no user record corresponding to this identifier. The user may have been deleted. [ EMAIL_NOT_FOUND ]"));
        }
        return Tasks.forResult(null);
    }

    public void signOut() {
        mPrefs.edit().remove("current_uid").apply();
    }

    static boolean isWeak(String password) {
        return password == null || password.length() < 6;
    }

    static FirebaseAuthException weakPassword() {
        return new FirebaseAuthInvalidCredentialsException("ERROR_WEAK_PASSWORD",
                "The given password is invalid. [ Password should be at least 6 characters ]");
    }

    // A Google ID token is a JWT: its payload holds the account id (sub), e-mail and name.
    private static JSONObject idTokenClaims(String idToken) {
        String[] parts = idToken == null ? new String[0] : idToken.split("\\.");
        if (parts.length < 2) {
            return null;
        }
        try {
            byte[] payload = Base64.decode(parts[1], Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
            return new JSONObject(new String(payload, StandardCharsets.UTF_8));
        } catch (IllegalArgumentException | JSONException e) {
            return null;
        }
    }

    private void signInNew(JSONObject account) {
        String uid = UUID.randomUUID().toString().replace("-", "").substring(0, 28);
        putAccount(uid, account);
        mPrefs.edit().putString("current_uid", uid).apply();
    }

    private String findAccount(String name, String value) {
        JSONObject accounts = accounts();
        Iterator<String> uids = accounts.keys();
        while (uids.hasNext()) {
            String uid = uids.next();
            String stored = accounts.optJSONObject(uid).optString(name, null);
            if (stored != null && stored.equalsIgnoreCase(value)) {
                return uid;
            }
        }
        return null;
    }

    private JSONObject accounts() {
        try {
            return new JSONObject(mPrefs.getString("accounts", "{}"));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    synchronized JSONObject account(String uid) {
        JSONObject account = accounts().optJSONObject(uid);
        return account != null ? account : new JSONObject();
    }

    synchronized void putAccount(String uid, JSONObject account) {
        JSONObject accounts = accounts();
        try {
            accounts.put(uid, account);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        mPrefs.edit().putString("accounts", accounts.toString()).apply();
    }
}
