/*
 * PIN lock screen built on lollipin's AppLockActivity; it shows a short toast after every wrong
 * PIN and adds nothing on success.
 */
package com.galnerel.vournally.view.common;

import android.widget.Toast;

import com.github.omadahealth.lollipin.lib.managers.AppLockActivity;

public class CustomPinActivity extends AppLockActivity {

    @Override
    public void onPinFailure(int attempts) {
        Toast.makeText(this, "Wrong PIN, please try again", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onPinSuccess(int attempts) {
    }
}
