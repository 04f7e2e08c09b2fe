/*
 * Robolectric tests of the settings screen. openSettings caches a user profile with a chosen role
 * and builds the activity. preferences takes the PreferenceFragment the activity hosts in
 * android.R.id.content. click taps one preference through the fragment's list and returns the
 * activity that tap started. The profile is cached before setup, so the screen that setup builds
 * sees that role. The tests use these helpers to check which preferences each role gets and where
 * each item leads.
 */
package com.galnerel.vournally.view.home.side_menu.settings;

import static com.galnerel.vournally.view.home.Journal.saveEntry;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.widget.ListView;

import com.galnerel.vournally.R;
import com.galnerel.vournally.data.common.CacheStoreImpl;
import com.galnerel.vournally.view.home.ActivityUpgradeUser;
import com.galnerel.vournally.view.home.side_menu.ActivityAbout;
import com.thefinestartist.finestwebview.FinestWebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** J18: the Settings screen opened from the Home drawer. */
@RunWith(RobolectricTestRunner.class)
public class ActivitySettingsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Writes the profile under "user_profile" with uid u1 and the given role, then creates, starts
     * and resumes the activity through setup(). The role is spliced into the JSON without
     * escaping, so it must not contain a double quote.
     */
    public static ActivityController<ActivitySettings> openSettings(String role) {
        Application app = RuntimeEnvironment.getApplication();
        new CacheStoreImpl(app).put("user_profile",
                "{\"user_uid\":\"u1\",\"email_address\":\"ann@example.com\",\"roleName\":\"" + role + "\"}");
        return Robolectric.buildActivity(ActivitySettings.class, ActivitySettings.createIntent(app)).setup();
    }

    public static PreferenceFragment preferences(ActivityController<ActivitySettings> settings) {
        // The cast assumes the fragment in the content container is a framework
        // PreferenceFragment. If no fragment is attached there, findFragmentById gives null and
        // the cast passes it through.
        return (PreferenceFragment) settings.get().getFragmentManager().findFragmentById(android.R.id.content);
    }

    /** Taps the preference in the list; returns the screen that it starts, if any. */
    public static Intent click(PreferenceFragment fragment, int key) {
        // key is a string resource id whose text is the preference key, not the key itself. A
        // missing preference gives null, which matches no list row, so nothing is clicked.
        Preference preference = fragment.findPreference(fragment.getString(key));
        ListView list = fragment.getView().findViewById(android.R.id.list);
        // Compares each adapter item by identity with the Preference object. The matching row is
        // clicked, which is how a real tap reaches the preference's click handling.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i) == preference) {
                list.performItemClick(null, i, i);
            }
        }
        // Runs the queued main-looper tasks so any work the click posted has finished before the
        // started activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        // Takes and removes the next activity start recorded for the application, or gives null
        // when the tap started nothing.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void freeUserSeesNoSyncAndItemsOpenTheirScreens() {
        PreferenceFragment fragment = preferences(openSettings("free_user"));

        // A free user gets no sync preference at all, so the lookup returns null.
        assertNull(fragment.findPreference(app.getString(R.string.key_pref_sync)));
        assertTrue(fragment.findPreference(app.getString(R.string.key_storage)).getSummary().toString()
                .startsWith("Available memory: "));

        assertEquals(ActivityAbout.class.getName(), click(fragment, R.string.key_about).getComponent().getClassName());

        // The feature-request item builds a mailto SENDTO intent whose subject ends with the
        // cached uid, u1.
        Intent mail = click(fragment, R.string.key_request_a_feature);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:support@mail.example", mail.getDataString());
        assertEquals("Feature request : u1", mail.getStringExtra(Intent.EXTRA_SUBJECT));

        Intent notice = click(fragment, R.string.key_notice);
        assertEquals(app.getString(R.string.notice_link), notice.getStringExtra(FinestWebViewActivity.EXTRA_URL));

        assertEquals(ActivityUpgradeUser.class.getName(),
                click(fragment, R.string.key_upgrade_to_pro).getComponent().getClassName());
    }

    @Test
    public void syncStatusOnlyForSyncingSubscribers() {
        // One entry is saved before any screen opens; after that, the monthly subscriber's
        // sync-status preference has a summary.
        saveEntry(20240310, "k");

        PreferenceFragment monthly = preferences(openSettings("pro_unlimited_monthly_subscribled"));
        assertNotNull(monthly.findPreference(app.getString(R.string.key_sync_status)).getSummary());

        // Pro Starter is not synced by VournallyService, so it gets no sync status either.
        PreferenceFragment starter = preferences(openSettings("pro_starter"));
        assertNull(starter.findPreference(app.getString(R.string.key_pref_sync)));
        // For the starter role the upgrade item starts no activity, so click returns null and a
        // toast is shown instead.
        assertNull(click(starter, R.string.key_upgrade_to_pro));
        assertEquals(app.getString(R.string.pro_toast), ShadowToast.getTextOfLatestToast());
    }
}
