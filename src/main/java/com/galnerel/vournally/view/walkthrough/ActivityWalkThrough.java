/*
 * Screen with no UI of its own. Launched through createIntent, it writes one preference and
 * immediately replaces itself with ActivityHome, passing the sign-up flag along.
 */
package com.galnerel.vournally.view.walkthrough;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;

import androidx.appcompat.app.AppCompatActivity;

import com.galnerel.vournally.R;
import com.galnerel.vournally.view.home.ActivityHome;

/**
 * Minimal walkthrough: marks the login walkthrough as seen and goes on to the home screen.
 */
public class ActivityWalkThrough extends AppCompatActivity {

    public static Intent createIntent(Context context, boolean isSignUp) {
        Intent intent = new Intent(context, ActivityWalkThrough.class);
        intent.putExtra("isSignUp", isSignUp);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // apply writes asynchronously: the value is in memory at once but may reach disk after
        // this screen has closed.
        PreferenceManager.getDefaultSharedPreferences(this).edit()
                .putBoolean(getString(R.string.key_walkthrough_login), false)
                .apply();
        startActivity(ActivityHome.createIntent(this, getIntent().getBooleanExtra("isSignUp", false)));
        // finish keeps this screen out of the back stack.
        finish();
    }
}
