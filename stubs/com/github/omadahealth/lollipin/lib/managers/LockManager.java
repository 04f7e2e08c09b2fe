// Stand-in for Lollipin (com.github.omadahealth:lollipin, not served): holds the app's one AppLock.
package com.github.omadahealth.lollipin.lib.managers;

import android.content.Context;

public class LockManager<T extends AppLockActivity> {

    private static LockManager mInstance;

    private AppLock mAppLocker;

    public static LockManager getInstance() {
        synchronized (LockManager.class) {
            if (mInstance == null) {
                mInstance = new LockManager<>();
            }
        }
        return mInstance;
    }

    public void enableAppLock(Context context, Class<T> activityClass) {
        if (mAppLocker != null) {
            mAppLocker.disable();
        }
        // Builds a new AppLock on every call, where Lollipin reuses its AppLockImpl singleton.
        mAppLocker = new AppLock(context, activityClass);
        mAppLocker.enable();
    }

    public AppLock getAppLock() {
        return mAppLocker;
    }
}
