// Stand-in for Lollipin (com.github.omadahealth:lollipin, not served): PIN, timeout and last active time
// kept in the default SharedPreferences; decides when the lock screen must be shown.
package com.github.omadahealth.lollipin.lib.managers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class AppLock {

    public static final String EXTRA_TYPE = "type";
    public static final int ENABLE_PINLOCK = 0;
    public static final int CHANGE_PIN = 2;
    public static final int UNLOCK_PIN = 4;
    public static final long DEFAULT_TIMEOUT = 1000 * 10;

    private static final String PASSWORD_PREFERENCE_KEY = "PASSCODE";
    private static final String LAST_ACTIVE_MILLIS_PREFERENCE_KEY = "LAST_ACTIVE_MILLIS";
    private static final String TIMEOUT_MILLIS_PREFERENCE_KEY = "TIMEOUT_MILLIS_PREFERENCE_KEY";
    private static final String ONLY_BACKGROUND_TIMEOUT_PREFERENCE_KEY = "ONLY_BACKGROUND_TIMEOUT_PREFERENCE_KEY";

    private final SharedPreferences mSharedPreferences;
    private final Class<? extends AppLockActivity> mActivityClass;
    private boolean mEnabled;

    AppLock(Context context, Class<? extends AppLockActivity> activityClass) {
        mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        mActivityClass = activityClass;
    }

    public void enable() {
        mEnabled = true;
    }

    public void disable() {
        mEnabled = false;
    }

    public void disableAndRemoveConfiguration() {
        disable();
        mSharedPreferences.edit()
                .remove(PASSWORD_PREFERENCE_KEY)
                .remove(LAST_ACTIVE_MILLIS_PREFERENCE_KEY)
                .remove(TIMEOUT_MILLIS_PREFERENCE_KEY)
                .remove(ONLY_BACKGROUND_TIMEOUT_PREFERENCE_KEY)
                .apply();
    }

    public void setTimeout(long timeout) {
        mSharedPreferences.edit().putLong(TIMEOUT_MILLIS_PREFERENCE_KEY, timeout).apply();
    }

    public long getTimeout() {
        return mSharedPreferences.getLong(TIMEOUT_MILLIS_PREFERENCE_KEY, DEFAULT_TIMEOUT);
    }

    public void setOnlyBackgroundTimeout(boolean onlyBackgroundTimeout) {
        mSharedPreferences.edit().putBoolean(ONLY_BACKGROUND_TIMEOUT_PREFERENCE_KEY, onlyBackgroundTimeout).apply();
    }

    public boolean onlyBackgroundTimeout() {
        return mSharedPreferences.getBoolean(ONLY_BACKGROUND_TIMEOUT_PREFERENCE_KEY, false);
    }

    public long getLastActiveMillis() {
        return mSharedPreferences.getLong(LAST_ACTIVE_MILLIS_PREFERENCE_KEY, 0);
    }

    public void setLastActiveMillis() {
        mSharedPreferences.edit().putLong(LAST_ACTIVE_MILLIS_PREFERENCE_KEY, System.currentTimeMillis()).apply();
    }

    public boolean isPasscodeSet() {
        return mSharedPreferences.contains(PASSWORD_PREFERENCE_KEY);
    }

    public void setPasscode(String passcode) {
        if (passcode == null) {
            mSharedPreferences.edit().remove(PASSWORD_PREFERENCE_KEY).apply();
            disable();
        } else {
            // The PIN is kept here as the plain string given, and checkPasscode compares plain
            // strings, where Lollipin keeps a salted hash of it.
            mSharedPreferences.edit().putString(PASSWORD_PREFERENCE_KEY, passcode).apply();
            enable();
        }
    }

    public boolean checkPasscode(String passcode) {
        return passcode != null && passcode.equals(mSharedPreferences.getString(PASSWORD_PREFERENCE_KEY, null));
    }

    public boolean shouldLockSceen(Activity activity) {
        if (!mEnabled || activity instanceof AppLockActivity || !isPasscodeSet()) {
            return false;
        }
        long lastActiveMillis = getLastActiveMillis();
        return lastActiveMillis <= 0 || System.currentTimeMillis() - lastActiveMillis > getTimeout();
    }

    public void onActivityResumed(Activity activity) {
        if (shouldLockSceen(activity)) {
            Intent intent = new Intent(activity, mActivityClass);
            intent.putExtra(EXTRA_TYPE, UNLOCK_PIN);
            activity.startActivity(intent);
        } else if (mEnabled && !(activity instanceof AppLockActivity)) {
            setLastActiveMillis();
        }
    }

    public void onActivityPaused(Activity activity) {
        if (mEnabled && !(activity instanceof AppLockActivity)
                && (onlyBackgroundTimeout() || !shouldLockSceen(activity))) {
            setLastActiveMillis();
        }
    }
}
