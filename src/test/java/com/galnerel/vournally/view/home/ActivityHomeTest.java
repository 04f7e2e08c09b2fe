/*
 * Robolectric tests of ActivityHome: each one first builds state through the Journal helpers (a
 * cached profile, saved entries, preferences), then opens Home with openHome, which waits until
 * the drawer header shows the cached profile. The tests then inspect the feed grid, the drawer
 * header and menu, and the intents that taps start. Started intents are read from the activity's
 * shadow queue, so each read takes the oldest intent not yet read. The logout test polls with
 * idleUntil until the stored video dates are gone before it checks anything.
 */
package com.galnerel.vournally.view.home;

import static com.galnerel.vournally.view.home.Journal.idleUntil;
import static com.galnerel.vournally.view.home.Journal.layOutTall;
import static com.galnerel.vournally.view.home.Journal.openHome;
import static com.galnerel.vournally.view.home.Journal.saveEntry;
import static com.galnerel.vournally.view.home.Journal.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galnerel.vournally.R;
import com.galnerel.vournally.data.common.CacheStoreImpl;
import com.galnerel.vournally.data.common.SharePrefUtils;
import com.galnerel.vournally.data.vournal.VideoDBRepository;
import com.galnerel.vournally.view.day_view.ActivityDayView;
import com.galnerel.vournally.view.login_register.ActivityLoginRegister;
import com.google.android.gms.ads.AdView;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.auth.FirebaseAuth;
import com.thefinestartist.finestwebview.FinestWebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J8 browsing the journal on Home, J22 the drawer's invite/support/feature/giveaway items, J24 log out. */
@RunWith(RobolectricTestRunner.class)
public class ActivityHomeTest {

    /**
     * Profile fields that Journal.signIn appends after user_uid and user_name. The string starts
     * with a comma because it is pasted into the middle of the JSON object; its role is free_user.
     */
    private static final String FREE_ANN = ",\"email_address\":\"ann@example.com\",\"roleName\":\"free_user\"";

    /**
     * The Robolectric application, used for sign-in, the profile cache, preferences and string
     * lookups.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Throws if the id is missing or is not a TextView, which fails the test at the point of the
     * lookup.
     */
    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * performIdentifierAction runs the item's handler as a tap would. Idling the main looper lets
     * queued work run. The return value is the next started intent, or null if the item started
     * nothing.
     */
    private static Intent pickDrawerItem(ActivityHome home, int id) {
        ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(id, 0);
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void freeUserSeesDayAndMonthTilesWithBannerAndOpensTheTappedDay() throws Exception {
        signIn(app, FREE_ANN);
        // Dates are yyyyMMdd longs: 20240300 + 2 through 20240300 + 10 gives nine entries,
        // 20240302 to 20240310, with keys k2 to k10.
        for (int day = 2; day <= 10; day++) {
            saveEntry(20240300 + day, "k" + day);
        }
        // A null intent opens Home with no extras.
        ActivityHome home = openHome(null);

        RecyclerView grid = home.findViewById(R.id.rvFeed);
        assertEquals(View.VISIBLE, grid.getVisibility());
        // 9 day tiles, newest first, then the March tile, with a banner row after the eighth tile.
        assertEquals(11, grid.getAdapter().getItemCount());
        // An exact 720 by 5000 layout makes the grid bind every row, so the view holder lookups
        // below find rows up to position 10. Positions 0 to 7 are days 10 down to 3, 8 is the
        // banner, 9 is day 2 and 10 is March.
        layOutTall(grid);
        assertTrue(((ViewGroup) grid.findViewHolderForAdapterPosition(8).itemView).getChildAt(0) instanceof AdView);
        View newest = grid.findViewHolderForAdapterPosition(0).itemView;
        // The newest entry is 20240310; the grid shows it as a Sunday.
        assertEquals("Sun", text(newest, R.id.tv_day_of_week));
        assertEquals("10th", text(newest, R.id.tv_day_of_month));
        // One entry gives the singular "1 Vournal"; the March tile's nine entries give the plural.
        assertEquals("1 Vournal", text(newest, R.id.tv_video_numbers));
        View month = grid.findViewHolderForAdapterPosition(10).itemView;
        assertEquals("March", text(month, R.id.tv_month));
        assertEquals("9 Vournals", text(month, R.id.tv_vournals_number));
        NavigationView drawer = home.findViewById(R.id.nav_view);
        // Both header texts come from the cached profile: user_name for the name and roleName
        // free_user for the role label.
        assertEquals("Ann", text(drawer.getHeaderView(0), R.id.tv_username));
        assertEquals(app.getString(R.string.free_user), text(drawer.getHeaderView(0), R.id.tv_user_type));

        // The tile after the banner opens its own day (S1).
        grid.findViewHolderForAdapterPosition(9).itemView.performClick();
        // The click starts the day screen directly, so no looper idle is needed before reading the
        // intent.
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(ActivityDayView.class.getName(), next.getComponent().getClassName());
        // Position 9 is day 2, the only day below the banner, so the extra is 20240302. It is the
        // stored yyyyMMdd value, not a millisecond time.
        assertEquals(20240302L, next.getLongExtra("date_in_time_millis", -1));
    }

    @Test
    public void newUserWithoutEmailGetsWelcomeAndEmptyState() throws Exception {
        // A Facebook or phone account may have no e-mail (S24).
        signIn(app, ",\"roleName\":\"free_user\"");
        // Unlike the other tests, Home is opened through createIntent with true, and no entries
        // are saved.
        ActivityHome home = openHome(ActivityHome.createIntent(app, true));

        assertEquals(View.VISIBLE, home.findViewById(R.id.layout_welcome).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.layout_no_vournals).getVisibility());
        // With no entries, the grid is hidden and the empty-state layout shows.
        assertEquals(View.GONE, home.findViewById(R.id.rvFeed).getVisibility());
        NavigationView drawer = home.findViewById(R.id.nav_view);
        assertEquals("Ann", text(drawer.getHeaderView(0), R.id.tv_username));
        // The profile has only a role and no e-mail field, and for it the drawer_user_videos item
        // is hidden.
        assertFalse(drawer.getMenu().findItem(R.id.drawer_user_videos).isVisible());
    }

    @Test
    public void drawerInviteSupportFeatureRequestAndGiveaway() throws Exception {
        // The uid is kept because the support and feature-request subjects include it.
        String uid = signIn(app, FREE_ANN);
        ActivityHome home = openHome(null);

        Intent invite = pickDrawerItem(home, R.id.drawer_navigation_share);
        // The share item wraps an ACTION_SEND in a chooser; the inner intent is read from
        // EXTRA_INTENT.
        assertEquals(Intent.ACTION_CHOOSER, invite.getAction());
        Intent send = invite.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)
                .endsWith("https://play.google.com/store/apps/details?id=com.galnerel.vournally"));

        Intent support = pickDrawerItem(home, R.id.drawer_navigation_support);
        // Support uses ACTION_SENDTO with a mailto URI, so only mail apps can handle it.
        assertEquals(Intent.ACTION_SENDTO, support.getAction());
        assertEquals("mailto:support@app.example", support.getDataString());
        assertEquals("Vournally support request : " + uid, support.getStringExtra(Intent.EXTRA_SUBJECT));

        Intent feature = pickDrawerItem(home, R.id.drawer_navigation_request_feature);
        // The feature request shows the same pattern as support, with its own subject prefix and
        // the uid.
        assertEquals("Feature request : " + uid, feature.getStringExtra(Intent.EXTRA_SUBJECT));

        Intent giveaway = pickDrawerItem(home, R.id.drawer_navigation_giveaway);
        // The giveaway item opens an in-app web view; its url extra must equal the giveaway_link
        // string resource.
        assertEquals(FinestWebViewActivity.class.getName(), giveaway.getComponent().getClassName());
        assertEquals(app.getString(R.string.giveaway_link), giveaway.getStringExtra("url"));
    }

    @Test
    public void logoutSignsOutClearsLocalDataAndOpensLogin() throws Exception {
        // Every piece of local state that logout should clear is seeded first: the cached profile,
        // one entry, and two preferences with non-default values.
        signIn(app, FREE_ANN);
        saveEntry(20240305, "k5");
        SharePrefUtils.putBooleanValue(app, "vournally_prefs", "first_time_launch", false);
        SharePrefUtils.putIntValue(app, "vournally_prefs", "theme_config", 3);
        ActivityHome home = openHome(null);

        // Logout starts the login screen; the intent is captured before waiting for the local data
        // to clear.
        Intent next = pickDrawerItem(home, R.id.drawer_navigation_logout);
        // Waits at most 5 s; if the dates never clear, the assertions below report it.
        idleUntil(() -> VideoDBRepository.getAllVideoDates().isEmpty());

        assertEquals(ActivityLoginRegister.class.getName(), next.getComponent().getClassName());
        assertTrue(home.isFinishing());
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        // The cached profile reads back as an empty string after logout.
        assertEquals("", new CacheStoreImpl(app).getJsonData("user_profile"));
        assertTrue(VideoDBRepository.selectAllLocalVideos().isEmpty());
        assertTrue(VideoDBRepository.getAllVideoDates().isEmpty());
        // The stored theme value 3 reads back as 0.
        assertEquals(0, SharePrefUtils.getIntValue(app, "vournally_prefs", "theme_config"));
        // The rest of the app's own preferences are cleared too (S22).
        assertTrue(SharePrefUtils.getBooleanValue(app, "vournally_prefs", "first_time_launch", true));
    }
}
