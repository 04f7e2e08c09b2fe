/*
 * Opens ActivityUpgradeUser for a signed-in free user, using the sign-in and profile readers from
 * ActivityProfileTest. The test taps the monthly plan in the dialog shown at start. With no
 * purchase reported, the screen finishes, the cached role stays free_user, no cloud profile is
 * written and no toast appears.
 */
package com.galnerel.vournally.view.home;

import static com.galnerel.vournally.view.home.side_menu.profile.ActivityProfileTest.cachedProfile;
import static com.galnerel.vournally.view.home.side_menu.profile.ActivityProfileTest.cloudProfile;
import static com.galnerel.vournally.view.home.side_menu.profile.ActivityProfileTest.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.os.Looper;

import com.galnerel.vournally.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J21: the upgrade screen opened from Settings' "Upgrade to Pro". */
@RunWith(RobolectricTestRunner.class)
public class ActivityUpgradeUserTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Idles after setup so work queued during start-up runs before the test looks up the plans
     * dialog.
     */
    private ActivityUpgradeUser openUpgrade() {
        ActivityUpgradeUser upgrade = Robolectric.buildActivity(ActivityUpgradeUser.class,
                ActivityUpgradeUser.createIntent(app)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return upgrade;
    }

    @Test
    public void freeUserPicksAPlanAndTheUnpaidFlowLeavesHimFree() {
        String uid = signIn(app, "free_user");
        ActivityUpgradeUser upgrade = openUpgrade();

        Dialog plans = ShadowDialog.getLatestDialog();
        assertTrue(plans.isShowing());
        plans.findViewById(R.id.btn_upgrade_pro_unlimited_monthly).performClick();
        // Lets the plan tap's handling run before the screen's state is checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(upgrade.isFinishing());
        assertEquals("free_user", cachedProfile(app).roleName);
        // cloudProfile reads prod/users/<uid>/profile; null means nothing was written there.
        assertNull(cloudProfile(uid));
        assertNull(ShadowToast.getLatestToast());
    }
}
