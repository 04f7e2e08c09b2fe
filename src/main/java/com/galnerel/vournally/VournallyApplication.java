package com.galnerel.vournally;

import android.app.Application;
import android.content.Context;
import android.preference.PreferenceManager;

import com.activeandroid.ActiveAndroid;
import com.facebook.FacebookSdk;
import com.galnerel.vournally.data.hashTag.HashTagModel;
import com.galnerel.vournally.data.mood.MoodModel;
import com.galnerel.vournally.data.vournal.entity.LocalVournalModel;
import com.galnerel.vournally.data.vournal.entity.VideoDate;
import com.galnerel.vournally.view.common.CustomPinActivity;
import com.github.omadahealth.lollipin.lib.managers.LockManager;
import com.google.firebase.FirebaseApp;

public class VournallyApplication extends Application {

    private static Context sContext;

    /**
     * The application context. Set first thing in onCreate, before anything loads AppConstants.
     */
    public static Context getContext() {
        return sContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sContext = getApplicationContext();

        FirebaseApp.initializeApp(this);
        FacebookSdk.sdkInitialize(this);
        ActiveAndroid.initialize(this, LocalVournalModel.class, VideoDate.class, HashTagModel.class, MoodModel.class);

        LockManager<CustomPinActivity> lockManager = LockManager.getInstance();
        lockManager.enableAppLock(this, CustomPinActivity.class);
        if (!PreferenceManager.getDefaultSharedPreferences(this).getBoolean(getString(R.string.key_enable_timeout), true)) {
            lockManager.getAppLock().disable();
        }
    }
}
