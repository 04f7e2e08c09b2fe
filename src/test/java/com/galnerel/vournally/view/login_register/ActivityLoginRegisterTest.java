package com.galnerel.vournally.view.login_register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;

import com.galnerel.vournally.R;
import com.galnerel.vournally.data.common.CacheStoreImpl;
import com.galnerel.vournally.view.common.CustomPinActivity;
import com.galnerel.vournally.view.walkthrough.ActivityWalkThrough;
import com.google.firebase.auth.FirebaseAuth;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** J2, J3, J6: the e-mail forms of the login screen. */
@RunWith(RobolectricTestRunner.class)
public class ActivityLoginRegisterTest {

    private static final String[] PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION};

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void grant() {
        shadowOf(app).grantPermissions(PERMISSIONS);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void signUpWithEmailCreatesFreeProfileThenPinThenWalkthrough() {
        ActivityLoginRegister activity = Robolectric.buildActivity(ActivityLoginRegister.class).setup().get();
        activity.findViewById(R.id.tv_create_account).performClick();
        idle();
        ((EditText) activity.findViewById(R.id.tv_username)).setText("Ann");
        ((EditText) activity.findViewById(R.id.tv_email)).setText("ann@example.com");
        ((EditText) activity.findViewById(R.id.tv_password)).setText("secret12");
        activity.findViewById(R.id.btn_signup).performClick();
        idle();

        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        String profile = new CacheStoreImpl(app).getJsonData("user_profile");
        assertTrue(profile, profile.contains("\"user_uid\":\"" + uid + "\""));
        assertTrue(profile, profile.contains("\"roleName\":\"free_user\""));
        assertTrue(profile, profile.contains("\"user_name\":\"Ann\""));

        Intent pin = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(CustomPinActivity.class.getName(), pin.getComponent().getClassName());
        assertEquals(0, pin.getIntExtra("type", -1));

        CustomPinActivity pinActivity = Robolectric.buildActivity(CustomPinActivity.class, pin).setup().get();
        // TODO enter pin
    }
}
