/*
 * Robolectric tests of ActivityProfile's view-and-edit flow, plus the sign-in and profile readers
 * that ActivityUpgradeUserTest reuses. Journal.signIn creates the Firebase user with password
 * secret1 and caches a profile. openProfile waits until the cached name is shown, then taps
 * btn_edit to enter edit mode; the same button later confirms. Results are checked in three
 * places: the cached user_profile JSON, the cloud profile at prod/users/<uid>/profile, and a fresh
 * Firebase sign-in with the expected password.
 */
package com.galnerel.vournally.view.home.side_menu.profile;

import static com.galnerel.vournally.view.home.Journal.cloud;
import static com.galnerel.vournally.view.home.Journal.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.galnerel.vournally.R;
import com.galnerel.vournally.common.utils.StringUtils;
import com.galnerel.vournally.data.common.CacheStoreImpl;
import com.galnerel.vournally.data.user.entity.CloudUserModel;
import com.galnerel.vournally.data.user.entity.LocalUserModel;
import com.galnerel.vournally.view.home.Journal;
import com.google.firebase.auth.FirebaseAuth;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

/** J20: view and edit the profile, and change the password, from the drawer's edit-profile button. */
@RunWith(RobolectricTestRunner.class)
public class ActivityProfileTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** A signed-in e-mail user whose profile the app has cached. */
    public static String signIn(Application app, String role) {
        // Adds e-mail, phone, gender 1, provider_type 3 and the given role to the cached profile.
        return Journal.signIn(app, ",\"email_address\":\"ann@example.com\",\"phone_number\":\"5551234\","
                + "\"gender\":1,\"provider_type\":3,\"roleName\":\"" + role + "\"");
    }

    public static LocalUserModel cachedProfile(Application app) {
        // Parses the cached JSON with Gson into the app's local user model.
        return new Gson().fromJson(new CacheStoreImpl(app).getJsonData("user_profile"), LocalUserModel.class);
    }

    public static CloudUserModel cloudProfile(String uid) {
        // Reads the cloud profile with a single value event; Journal.cloud idles the looper once
        // and takes the first delivered value.
        return cloud("prod/users/" + uid + "/profile", CloudUserModel.class);
    }

    private ActivityController<ActivityProfile> openProfile() throws InterruptedException {
        // Opens the profile through creatIntent with false, then hands it to edit.
        return edit(Robolectric.buildActivity(ActivityProfile.class, ActivityProfile.creatIntent(app, false)).setup());
    }

    /**
     * Waits until the cached username is on screen, so the profile has loaded before the edit tap.
     * Returns the same controller, which lets recreate be chained through it.
     */
    private ActivityController<ActivityProfile> edit(ActivityController<ActivityProfile> controller) throws InterruptedException {
        TextView name = controller.get().findViewById(R.id.tv_username);
        String cachedName = cachedProfile(app).username;
        idleUntil(() -> cachedName.equals(name.getText().toString()));
        assertEquals(cachedName, name.getText().toString());
        controller.get().findViewById(R.id.btn_edit).performClick();
        return controller;
    }

    /**
     * Opens the country list dialog. The list is laid out 5000 tall so that many rows are bound,
     * and every row whose name matches is clicked. If the country is not among the bound rows, the
     * final assertion fails.
     */
    private void pickCountry(ActivityProfile profile, String country) throws InterruptedException {
        profile.findViewById(R.id.tv_country).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.rvCountryCodeListInPopup);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 5000);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.name);
            if (country.equals(name.getText().toString())) {
                list.getChildAt(i).performClick();
            }
        }
        assertEquals(country, ((TextView) profile.findViewById(R.id.tv_country)).getText().toString());
    }

    @Test
    public void editNameCountryGenderAndPasswordSavesProfileAndPassword() throws Exception {
        String uid = signIn(app, "free_user");
        ActivityProfile profile = openProfile().get();

        ((EditText) profile.findViewById(R.id.tv_username)).setText("Ann Lee");
        pickCountry(profile, "Canada");
        // Choosing female changes gender from the cached 1 to the 0 checked in the cloud below.
        profile.findViewById(R.id.radio_female).performClick();
        ((EditText) profile.findViewById(R.id.tv_new_password)).setText("newpass1");
        ((EditText) profile.findViewById(R.id.tv_confirm_password)).setText("newpass1");
        profile.findViewById(R.id.btn_edit).performClick();

        // Confirming uploads the changes and then finishes the screen; the test polls until it
        // finishes.
        idleUntil(profile::isFinishing);
        assertEquals(app.getString(R.string.user_profile_and_password_have_been_updated), ShadowToast.getTextOfLatestToast());
        CloudUserModel cloud = cloudProfile(uid);
        assertEquals("Ann Lee", cloud.username);
        assertEquals("Canada", cloud.country);
        assertEquals(0, cloud.gender);
        assertEquals("synced", cachedProfile(app).syncStatus);
        // The new password must not appear in plain text in the cached profile.
        assertFalse(new CacheStoreImpl(app).getJsonData("user_profile").contains("newpass1"));
        FirebaseAuth.getInstance().signOut();
        // Signing in with newpass1 after signing out proves the password itself changed, not only
        // the profile.
        assertTrue(FirebaseAuth.getInstance().signInWithEmailAndPassword("ann@example.com", "newpass1").isSuccessful());

        // The next change asks for the current password: a wrong one is refused, the right one changes it.
        profile = openProfile().get();
        ((EditText) profile.findViewById(R.id.tv_current_password)).setText("tulip999");
        ((EditText) profile.findViewById(R.id.tv_new_password)).setText("willow88");
        ((EditText) profile.findViewById(R.id.tv_confirm_password)).setText("willow88");
        // The refusal toast is checked without idling, so it appears during the click itself.
        profile.findViewById(R.id.btn_edit).performClick();
        assertEquals(app.getString(R.string.your_current_password_is_not_correct), ShadowToast.getTextOfLatestToast());
        FirebaseAuth.getInstance().signOut();
        // After the refusal, the earlier password still signs in.
        assertTrue(FirebaseAuth.getInstance().signInWithEmailAndPassword("ann@example.com", "newpass1").isSuccessful());
        ((EditText) profile.findViewById(R.id.tv_current_password)).setText("newpass1");
        profile.findViewById(R.id.btn_edit).performClick();
        String updated = app.getString(R.string.password_has_been_updated);
        // The password-only change does not finish the screen, so the wait is on the toast
        // instead.
        idleUntil(() -> updated.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(updated, ShadowToast.getTextOfLatestToast());
        assertFalse(new CacheStoreImpl(app).getJsonData("user_profile").contains("willow88"));
        FirebaseAuth.getInstance().signOut();
        assertTrue(FirebaseAuth.getInstance().signInWithEmailAndPassword("ann@example.com", "willow88").isSuccessful());
    }

    @Test
    public void countryAloneIsSavedWithoutAPasswordChange() throws Exception {
        // This profile has provider_type 3 but no e-mail, phone or gender fields.
        String uid = Journal.signIn(app, ",\"provider_type\":3,\"roleName\":\"free_user\"");
        LocalUserModel cached = cachedProfile(app);
        // Stores a hash of the real password, made with the uid, in the cached profile. With it,
        // confirming is refused until secret1 is entered as the current password.
        cached.password = StringUtils.hashPassword(uid, "secret1");
        new CacheStoreImpl(app).put("user_profile", new Gson().toJson(cached));
        ActivityController<ActivityProfile> controller = openProfile();
        controller.get().findViewById(R.id.tv_country).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Turned while the country list shows, the screen comes back without the list.
        ActivityProfile profile = edit(controller.recreate()).get();
        // The country list dialog opened before recreating is no longer showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        pickCountry(profile, "Canada");
        profile.findViewById(R.id.btn_edit).performClick();
        // An empty current password gets the refusal toast.
        assertEquals(app.getString(R.string.your_current_password_is_not_correct), ShadowToast.getTextOfLatestToast());
        ((EditText) profile.findViewById(R.id.tv_current_password)).setText("secret1");
        profile.findViewById(R.id.btn_edit).performClick();

        idleUntil(profile::isFinishing);
        // Only the country changed, so the toast is the profile-only message rather than the
        // profile-and-password one.
        assertEquals(app.getString(R.string.user_profile_has_been_updated), ShadowToast.getTextOfLatestToast());
        assertEquals("Canada", cachedProfile(app).country);
        assertEquals("Canada", cloudProfile(uid).country);
    }

    @Test
    public void confirmWithoutALoadedProfileDoesNothing() throws Exception {
        // A Firebase user exists, but no profile is cached.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("ann@example.com", "secret1");
        ActivityProfile profile = Robolectric.buildActivity(ActivityProfile.class,
                ActivityProfile.creatIntent(app, true)).setup().get();
        // With no profile loaded, confirm leaves the screen open.
        profile.findViewById(R.id.btn_edit).performClick();
        assertFalse(profile.isFinishing());
    }

    @Test
    public void upgradeButtonOffersPlansAndAPaidYearlyPlanShowsOnTheProfileAndInTheCloud() throws Exception {
        String uid = signIn(app, "free_user");
        ActivityProfile profile = Robolectric.buildActivity(ActivityProfile.class,
                ActivityProfile.creatIntent(app, false)).setup().get();
        TextView role = profile.findViewById(R.id.tv_user_type_title);
        // Waits until the role title shows the free-user label from the cached profile.
        idleUntil(() -> app.getString(R.string.free_user).equals(role.getText().toString()));

        profile.findViewById(R.id.btn_upgrade_user).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The upgrade button opens a plans dialog in which the yearly plan button is shown.
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.btn_upgrade_pro_unlimited_yearly).isShown());

        // What Play billing reports for a paid yearly plan; the stand-in itself never pays.
        Purchase purchase = new Purchase("{\"orderId\":\"GPA.1111.2222\",\"purchaseTime\":1700000000000,"
                + "\"purchaseToken\":\"token\",\"productId\":\"pro_unlimited_yearly\",\"autoRenewing\":true}", "sig");
        // Delivers the purchase to the screen's billing manager listener with an OK response, as
        // the billing client would after a payment.
        profile.getBillingManager().onPurchasesUpdated(BillingClient.BillingResponse.OK, Collections.singletonList(purchase));

        // The role title switches to the yearly plan label once the purchase is handled.
        idleUntil(() -> app.getString(R.string.pro_unlimited_yearly).equals(role.getText().toString()));
        assertEquals(app.getString(R.string.pro_unlimited_yearly), role.getText().toString());
        assertEquals(app.getString(R.string.congrats_you_have_just_upgraded_to_user_role_enjoy_unlimited_records_and_unblocked_features,
                app.getString(R.string.pro_unlimited_yearly)), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, profile.findViewById(R.id.btn_upgrade_user).getVisibility());
        CloudUserModel cloud = cloudProfile(uid);
        // The cloud role name is the string asserted here, derived from the purchase's productId
        // pro_unlimited_yearly.
        assertEquals("pro_unlimited_yearly_subscribled", cloud.roleName);
        // subscriptionDate is stored as a double equal to the purchase's purchaseTime and compared
        // with a zero delta.
        assertEquals(1700000000000d, cloud.subscriptionDate, 0);
    }
}
