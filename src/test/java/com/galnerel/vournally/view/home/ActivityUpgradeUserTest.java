package com.galnerel.vournally.view.home;

import static com.galnerel.vournally.view.home.side_menu.profile.ActivityProfileTest.cachedProfile;
import static com.galnerel.vournally.view.home.side_menu.profile.ActivityProfileTest.cloudProfile;
import static com.galnerel.vournally.view.home.side_menu.profile.ActivityProfileTest.signIn;
import static com.galnerel.vournally.view.home.side_menu.profile.ActivityProfileTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.os.Looper;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.galnerel.vournally.R;
import com.galnerel.vournally.data.user.entity.CloudUserModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

/** J21: the upgrade screen opened from Settings' "Upgrade to Pro". */
@RunWith(RobolectricTestRunner.class)
public class ActivityUpgradeUserTest {

    private final Application app = RuntimeEnvironment.getApplication();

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
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(upgrade.isFinishing());
        assertEquals("free_user", cachedProfile(app).roleName);
        assertNull(cloudProfile(uid));
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void paidSemiAnnualPurchaseUpgradesTheRoleInCacheAndCloud() throws Exception {
        String uid = signIn(app, "free_user");
        ActivityUpgradeUser upgrade = openUpgrade();

        // What Play billing reports for a paid plan; the stand-in itself never pays.
        Purchase purchase = new Purchase("{\"orderId\":\"GPA.1234.5678\",\"purchaseTime\":1700000000000,"
                + "\"purchaseToken\":\"token\",\"productId\":\"pro_unlimited_semi_annual\",\"autoRenewing\":true}", "sig");
        upgrade.getBillingManager().onPurchasesUpdated(BillingClient.BillingResponse.OK, Collections.singletonList(purchase));

        waitFor(upgrade::isFinishing);
        assertEquals(app.getString(R.string.congrats_you_have_just_upgraded_to_user_role_enjoy_unlimited_records_and_unblocked_features,
                app.getString(R.string.pro_unlimited_semi_annual)), ShadowToast.getTextOfLatestToast());
        assertEquals("pro_unlimited_semi_annual_subscribled", cachedProfile(app).roleName);
        CloudUserModel cloud = cloudProfile(uid);
        assertEquals("pro_unlimited_semi_annual_subscribled", cloud.roleName);
        assertEquals(1700000000000d, cloud.subscriptionDate, 0);
    }
}
