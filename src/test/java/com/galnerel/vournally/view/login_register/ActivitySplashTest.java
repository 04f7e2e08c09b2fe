/*
 * Robolectric tests of the launcher screen. With permissions granted, it seeds the default moods
 * once and counts each launch in setting_notice. After a delay it opens the login screen, or the
 * home screen when a Firebase user and a matching cached profile exist. With a permission denied,
 * it shows a warning dialog whose button finishes the screen. The tests advance the main looper by
 * 1.5 seconds so the delayed navigation runs.
 */
package com.galnerel.vournally.view.login_register;

import static com.galnerel.vournally.view.home.Journal.PERMISSIONS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;


import com.activeandroid.query.Select;
import com.galnerel.vournally.R;
import com.galnerel.vournally.data.common.SharePrefUtils;
import com.galnerel.vournally.data.mood.MoodModel;
import com.galnerel.vournally.view.home.ActivityHome;
import com.google.firebase.auth.FirebaseAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** J1: the app's start, from the launcher activity. */
@RunWith(RobolectricTestRunner.class)
public class ActivitySplashTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void withPermissionsSeedsMoodsOnceCountsLaunchAndOpensLogin() {
        shadowOf(app).grantPermissions(PERMISSIONS);
        ActivitySplash splash = Robolectric.buildActivity(ActivitySplash.class).setup().get();

        // The number of seeded moods must equal the number of entries in default_moods_2.
        int moods = app.getResources().getStringArray(R.array.default_moods_2).length;
        assertEquals(moods, new Select().from(MoodModel.class).execute().size());
        // setup_moods_2 is the stored flag that a later start finds set.
        assertTrue(SharePrefUtils.getBooleanValue(app, "vournally_prefs", "setup_moods_2"));
        assertEquals(1, SharePrefUtils.getIntValue(app, "vournally_prefs", "setting_notice"));

        // 1500 ms of looper time lets the delayed hand-off to the next screen fire.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(ActivityLoginRegister.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // A second start counts again but does not seed again.
        new Select().from(MoodModel.class).execute().get(0).delete();
        Robolectric.buildActivity(ActivitySplash.class).setup();
        // The count stays at moods minus one, so the second start did not seed, while
        // setting_notice went from 1 to 2.
        assertEquals(moods - 1, new Select().from(MoodModel.class).execute().size());
        assertEquals(2, SharePrefUtils.getIntValue(app, "vournally_prefs", "setting_notice"));
    }

    @Test
    public void signedInUserWithCachedProfileGoesHome() throws Exception {
        shadowOf(app).grantPermissions(PERMISSIONS);
        // Creating the user signs it in; idle lets that finish before the uid is read.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("ann@example.com", "secret1");
        shadowOf(Looper.getMainLooper()).idle();
        // The cached profile carries the same uid as the signed-in Firebase user.
        new com.galnerel.vournally.data.common.CacheStoreImpl(app).put("user_profile",
                "{\"user_uid\":\"" + FirebaseAuth.getInstance().getCurrentUser().getUid()
                        + "\",\"email_address\":\"ann@example.com\",\"roleName\":\"free_user\"}");

        ActivitySplash splash = Robolectric.buildActivity(ActivitySplash.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals(ActivityHome.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void deniedPermissionShowsWarningWhoseButtonClosesTheApp() {
        ActivityController<ActivitySplash> controller = Robolectric.buildActivity(ActivitySplash.class).setup();
        ActivitySplash splash = controller.get();
        // With nothing granted, the screen asks for every permission in PERMISSIONS in one
        // request.
        assertEquals(PERMISSIONS.length, shadowOf(splash).getLastRequestedPermission().requestedPermissions.length);

        // Java fills new int arrays with 0, which is PERMISSION_GRANTED, so only the first
        // permission reads as denied.
        int[] results = new int[PERMISSIONS.length];
        results[0] = PackageManager.PERMISSION_DENIED;
        // 1001 is the request code used when handing back the permission results.
        splash.onRequestPermissionsResult(1001, PERMISSIONS, results);
        shadowOf(Looper.getMainLooper()).idle();

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Turned while the warning shows, the screen comes back and asks again.
        splash = controller.recreate().get();
        splash.onRequestPermissionsResult(1001, PERMISSIONS, results);
        shadowOf(Looper.getMainLooper()).idle();
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // btn_positive is looked up inside the dialog, not in the activity.
        dialog.findViewById(R.id.btn_positive).performClick();
        assertTrue(splash.isFinishing());
    }
}
