/*
 * Robolectric tests of the sign-in screen: sign-up and sign-in by e-mail, Google and Facebook
 * sign-in, and password reset. Each test types into fields and clicks buttons. It then waits with
 * waitForStartedForResult until the screen starts the PIN screen for a result, and checks the
 * cached profile JSON. setPinAndReturn plays the PIN screen, then replays Android's return order
 * (restart, result, resume) on the login controller to learn which screen comes next. install,
 * type and waitForStartedForResult are package-visible so other tests can reuse them.
 */
package com.galnerel.vournally.view.login_register;

import static com.galnerel.vournally.view.home.Journal.PERMISSIONS;
import static com.galnerel.vournally.view.home.Journal.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.galnerel.vournally.view.common.CustomPinActivityTest.find;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.Signature;
import android.os.Looper;
import android.util.Base64;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.facebook.AccessToken;
import com.facebook.FacebookActivity;
import com.galnerel.vournally.R;
import com.galnerel.vournally.data.common.CacheStoreImpl;
import com.galnerel.vournally.data.common.SharePrefUtils;
import com.galnerel.vournally.data.user.entity.CloudUserModel;
import com.galnerel.vournally.view.common.CustomPinActivity;
import com.galnerel.vournally.view.home.ActivityHome;
import com.galnerel.vournally.view.walkthrough.ActivityWalkThrough;
import com.github.omadahealth.lollipin.lib.managers.AppLock;
import com.github.omadahealth.lollipin.lib.managers.LockManager;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;

/** J2-J6: sign-up, sign-in (e-mail, Google, Facebook) and password reset, up to the PIN set-up. */
@RunWith(RobolectricTestRunner.class)
public class ActivityLoginRegisterTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Runs before each test, ahead of building any activity.
        install(app);
    }

    /** Grants what the start asks for; an installed app is signed too, and the login screen logs its key hash. */
    static void install(Application app) {
        // Grants every permission in the shared PERMISSIONS array.
        shadowOf(app).grantPermissions(PERMISSIONS);
        // Sets the package's signatures array to a single Signature, so code that reads it finds
        // one entry.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[]{new Signature("0102")};
    }

    @Test
    public void signUpWithEmailCreatesFreeProfileSetsPinAndOpensWalkthroughThenHome() throws Exception {
        ActivityController<ActivityLoginRegister> controller = Robolectric.buildActivity(ActivityLoginRegister.class).setup();
        ActivityLoginRegister activity = controller.get();
        // Switches the screen to the sign-up form; idle lets the switch finish before the fields
        // are typed.
        activity.findViewById(R.id.tv_create_account).performClick();
        idle();
        type(activity, R.id.tv_username, "Ann");
        type(activity, R.id.tv_email, "ann@example.com");
        type(activity, R.id.tv_password, "secret12");
        activity.findViewById(R.id.btn_signup).performClick();
        // Sign-up goes through Firebase asynchronously, so the test polls until a launch for a
        // result appears.
        ShadowActivity.IntentForResult pin = waitForStartedForResult(activity);

        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        String profile = new CacheStoreImpl(app).getJsonData("user_profile");
        // Each contains check passes the whole profile as the assertion message, so a failure
        // shows the cached JSON.
        assertTrue(profile, profile.contains("\"user_uid\":\"" + uid + "\""));
        assertTrue(profile, profile.contains("\"user_name\":\"Ann\""));
        assertTrue(profile, profile.contains("\"roleName\":\"free_user\""));
        assertEquals(CustomPinActivity.class.getName(), pin.intent.getComponent().getClassName());
        // The default of -1 means a missing type extra fails the comparison with ENABLE_PINLOCK.
        assertEquals(AppLock.ENABLE_PINLOCK, pin.intent.getIntExtra("type", -1));

        Intent next = setPinAndReturn(controller, pin, "1234");
        assertEquals(ActivityWalkThrough.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("isSignUp", false));
        AppLock appLock = LockManager.getInstance().getAppLock();
        assertTrue(appLock.checkPasscode("1234"));
        // 60000 ms, one minute, is the lock timeout set together with the PIN.
        assertEquals(60000, appLock.getTimeout());
        // With true as the default, the check passes only if the flag was actually stored as
        // false.
        assertFalse(SharePrefUtils.getBooleanValue(app, "vournally_prefs", "first_time_launch", true));
        // The stream scans every recorded service start; at least one must carry the init-alarms
        // action.
        assertTrue(shadowOf(app).getAllStartedServices().stream()
                .anyMatch(i -> "vournally.action_init_alarms".equals(i.getAction())));

        Activity walkThrough = Robolectric.buildActivity(ActivityWalkThrough.class, next).setup().get();
        // The walkthrough, built from the sign-up intent, starts home on setup and passes isSignUp
        // on.
        Intent home = shadowOf(walkThrough).getNextStartedActivity();
        assertEquals(ActivityHome.class.getName(), home.getComponent().getClassName());
        assertTrue(home.getBooleanExtra("isSignUp", false));
    }

    @Test
    public void signInWithEmailTakesCloudProfileSetsPinAndOpensWalkthrough() throws Exception {
        // Creating the user also signs it in, which is why the uid can be read at once; signOut
        // follows so the screen starts with no user.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("bob@example.com", "secret12");
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        CloudUserModel cloud = new CloudUserModel();
        cloud.userUid = uid;
        cloud.username = "Bob";
        cloud.country = "Norway";
        cloud.roleName = "free_user";
        // Writes the cloud profile at prod/users/<uid>/profile, the node the sign-in reads the
        // profile back from.
        FirebaseDatabase.getInstance().getReference().child("prod").child("users").child(uid).child("profile")
                .setValue(cloud);
        FirebaseAuth.getInstance().signOut();

        ActivityController<ActivityLoginRegister> controller = Robolectric.buildActivity(ActivityLoginRegister.class).setup();
        ActivityLoginRegister activity = controller.get();
        type(activity, R.id.tv_email, "bob@example.com");
        // A wrong password comes first. The toast and the still-null current user show that a
        // failed attempt leaves no session.
        type(activity, R.id.tv_password, "wrong12");
        activity.findViewById(R.id.btn_login).performClick();
        idle();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Authentication failed."));
        assertNull(FirebaseAuth.getInstance().getCurrentUser());

        type(activity, R.id.tv_password, "secret12");
        activity.findViewById(R.id.btn_login).performClick();
        ShadowActivity.IntentForResult pin = waitForStartedForResult(activity);
        assertEquals(CustomPinActivity.class.getName(), pin.intent.getComponent().getClassName());
        String profile = new CacheStoreImpl(app).getJsonData("user_profile");
        assertTrue(profile, profile.contains("\"user_name\":\"Bob\""));
        assertTrue(profile, profile.contains("\"country\":\"Norway\""));
        // provider_type 3 goes with e-mail sign-in, against 1 for Google and 2 for Facebook in the
        // other tests.
        assertTrue(profile, profile.contains("\"provider_type\":3"));

        Intent next = setPinAndReturn(controller, pin, "4321");
        assertEquals(ActivityWalkThrough.class.getName(), next.getComponent().getClassName());
        // getBooleanExtra returns the default true when the extra is absent, so this passes only
        // if isSignUp is present and false.
        assertFalse(next.getBooleanExtra("isSignUp", true));
        assertTrue(LockManager.getInstance().getAppLock().checkPasscode("4321"));
    }

    @Test
    public void resetPasswordSendsMailForKnownAddressOnly() {
        // The known address must exist in Firebase Auth. Signing out afterwards leaves the screen
        // to start with no user.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("cat@example.com", "secret12");
        FirebaseAuth.getInstance().signOut();
        ActivityLoginRegister activity = Robolectric.buildActivity(ActivityLoginRegister.class).setup().get();
        // Opens the reset form, which holds btn_submit.
        activity.findViewById(R.id.tv_forgot_password).performClick();
        idle();

        type(activity, R.id.tv_email, "nobody@example.com");
        activity.findViewById(R.id.btn_submit).performClick();
        idle();
        // An unknown address gives a toast and keeps the form open, so btn_submit is still found.
        assertEquals(app.getString(R.string.this_email_is_not_existed), ShadowToast.getTextOfLatestToast());
        assertNotNull(activity.findViewById(R.id.btn_submit));

        type(activity, R.id.tv_email, "cat@example.com");
        activity.findViewById(R.id.btn_submit).performClick();
        idle();
        // A known address switches back to the sign-in form, which has btn_login and no
        // btn_submit. A dialog then shows the sent-mail text naming the address.
        assertNull(activity.findViewById(R.id.btn_submit));
        assertNotNull(activity.findViewById(R.id.btn_login));
        TextView content = ShadowDialog.getLatestDialog().findViewById(R.id.tv_content);
        assertEquals(app.getString(R.string.we_sent_a_message_with_a_link_to_reset_password, "cat@example.com"),
                content.getText().toString());
    }

    @Test
    public void googleSignInStartsGoogleScreenAndItsAccountReachesPinSetUp() throws Exception {
        ActivityController<ActivityLoginRegister> controller = Robolectric.buildActivity(ActivityLoginRegister.class).setup();
        ActivityLoginRegister activity = controller.get();
        activity.findViewById(R.id.btn_login_google).performClick();
        ShadowActivity.IntentForResult google = shadowOf(activity).getNextStartedActivityForResult();
        // 9001 is the request code the screen uses for the Google sign-in screen.
        assertEquals(9001, google.requestCode);
        assertEquals(SignInHubActivity.class.getName(), google.intent.getComponent().getClassName());

        // What Google's sign-in screen hands back: the account with its ID token (a JWT).
        String claims = "{\"sub\":\"1234567890\",\"email\":\"dan@gmail.example\",\"name\":\"Dan\"}";
        // Builds a token of three dot-separated parts. The middle part is the claims JSON,
        // base64url-encoded without padding or line breaks as JWT parts are; the first and last
        // parts are fixed strings.
        String idToken = "eyJhbGciOiJSUzI1NiJ9." + Base64.encodeToString(claims.getBytes(StandardCharsets.UTF_8),
                Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP) + ".c2ln";
        // The account JSON carries the token above with the same id, e-mail and display name as
        // its claims.
        GoogleSignInAccount account = GoogleSignInAccount.zaa("{\"id\":\"1234567890\",\"tokenId\":\"" + idToken
                + "\",\"email\":\"dan@gmail.example\",\"displayName\":\"Dan\",\"expirationTime\":\"9999999999\","
                + "\"obfuscatedIdentifier\":\"x\",\"grantedScopes\":[\"email\"]}");
        // The result is delivered between restart and resume, the order Android uses when an
        // activity comes back to the front.
        controller.pause().stop().restart();
        shadowOf(activity).receiveResult(google.intent, Activity.RESULT_OK,
                new Intent().putExtra("googleSignInAccount", account));
        controller.resume();
        ShadowActivity.IntentForResult pin = waitForStartedForResult(activity);

        assertEquals(CustomPinActivity.class.getName(), pin.intent.getComponent().getClassName());
        String profile = new CacheStoreImpl(app).getJsonData("user_profile");
        assertTrue(profile, profile.contains("\"email_address\":\"dan@gmail.example\""));
        assertTrue(profile, profile.contains("\"user_name\":\"Dan\""));
        // provider_type 1 records Google as the provider.
        assertTrue(profile, profile.contains("\"provider_type\":1"));

        // Leaving the PIN set-up without a PIN neither goes on nor says it is set; the set-up opens again.
        controller.pause().stop().restart();
        // A cancelled result with no data is what the login screen gets when the PIN screen is
        // left without a PIN.
        shadowOf(activity).receiveResult(pin.intent, Activity.RESULT_CANCELED, null);
        controller.resume();
        // The login screen must stay open and start the PIN set-up for a result once more.
        assertFalse(activity.isFinishing());
        assertEquals(CustomPinActivity.class.getName(), waitForStartedForResult(activity).intent.getComponent().getClassName());
    }

    @Test
    public void facebookSignInStartsFacebookLoginAndItsTokenReachesPinSetUp() throws Exception {
        ActivityLoginRegister activity = Robolectric.buildActivity(ActivityLoginRegister.class).setup().get();
        activity.findViewById(R.id.btn_login_facebook).performClick();
        ShadowActivity.IntentForResult facebook = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(FacebookActivity.class.getName(), facebook.intent.getComponent().getClassName());

        // After Facebook's login and Graph "me" request, the screen hands the access token on.
        activity.handleFacebookAccessToken(new AccessToken("fb-token", app.getString(R.string.facebook_app_id),
                "42", null, null, null, null, null, null, null));
        ShadowActivity.IntentForResult pin = waitForStartedForResult(activity);
        assertEquals(CustomPinActivity.class.getName(), pin.intent.getComponent().getClassName());
        String profile = new CacheStoreImpl(app).getJsonData("user_profile");
        // provider_type 2 records Facebook as the provider.
        assertTrue(profile, profile.contains("\"provider_type\":2"));
    }

    /**
     * Enters the PIN twice on the PIN screen, then returns to the login screen the way Android does:
     * onRestart/onStart, the result, onResume. Returns the next screen the login screen starts.
     */
    private Intent setPinAndReturn(ActivityController<ActivityLoginRegister> controller,
                                   ShadowActivity.IntentForResult pin, String code) throws Exception {
        // Puts the login screen into the stopped state, as it would be while the PIN screen is on
        // top.
        controller.pause().stop();
        CustomPinActivity pinActivity = Robolectric.buildActivity(CustomPinActivity.class, pin.intent).setup().get();
        // Two rounds, to enter the PIN and then confirm it. Each round types the code into the
        // EditText that find locates in the PIN window and clicks the Button it locates.
        for (int i = 0; i < 2; i++) {
            find(pinActivity.getWindow().getDecorView(), EditText.class).setText(code);
            find(pinActivity.getWindow().getDecorView(), Button.class).performClick();
        }
        assertTrue(pinActivity.isFinishing());
        // The PIN screen must be finishing with RESULT_OK before that result is handed back to the
        // login screen.
        assertEquals(Activity.RESULT_OK, shadowOf(pinActivity).getResultCode());

        controller.restart();
        shadowOf(controller.get()).receiveResult(pin.intent, Activity.RESULT_OK, null);
        controller.resume();
        // Read right after resume, the next started activity is the screen chosen for after the
        // PIN.
        Intent next = shadowOf(controller.get()).getNextStartedActivity();
        // Let the profile request that onStart sent on return finish, and check it changes nothing.
        long end = System.currentTimeMillis() + 1000;
        // Keeps the main looper running for one second of wall-clock time, long enough for the
        // late profile response to be handled.
        idleUntil(() -> System.currentTimeMillis() > end);
        // Any further start at this point would mean the late profile response navigated a second
        // time.
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
        return next;
    }

    static ShadowActivity.IntentForResult waitForStartedForResult(Activity activity) throws Exception {
        // A one-element array lets the lambda store the launch it finds, since a lambda can only
        // capture effectively final locals.
        ShadowActivity.IntentForResult[] result = new ShadowActivity.IntentForResult[1];
        // Each check takes the next launch for a result, if there is one, and the condition holds
        // as soon as one is found.
        idleUntil(() -> (result[0] = shadowOf(activity).getNextStartedActivityForResult()) != null);
        // Clears leftover plain starts so that later getNextStartedActivity calls see only new
        // ones.
        shadowOf(activity).clearNextStartedActivities();
        return result[0];
    }

    static void idle() {
        // Runs every task queued on the main looper, so posted UI work completes before the next
        // step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }
}
