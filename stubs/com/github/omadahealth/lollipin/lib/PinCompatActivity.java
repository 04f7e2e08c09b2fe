// Stand-in for Lollipin (com.github.omadahealth:lollipin, not served): an AppCompatActivity that asks the
// AppLock on resume whether to show the PIN screen and records the last active time on pause.
package com.github.omadahealth.lollipin.lib;

import androidx.appcompat.app.AppCompatActivity;

import com.github.omadahealth.lollipin.lib.managers.AppLock;
import com.github.omadahealth.lollipin.lib.managers.LockManager;

public class PinCompatActivity extends AppCompatActivity {

    @Override
    protected void onResume() {
        super.onResume();
        AppLock appLock = LockManager.getInstance().getAppLock();
        if (appLock != null) {
            appLock.onActivityResumed(this);
        }
    }

    @Override
    protected void onPause() {
        AppLock appLock = LockManager.getInstance().getAppLock();
        if (appLock != null) {
            appLock.onActivityPaused(this);
        }
        super.onPause();
    }
}
