/*
 * A Robolectric test that opens ActivityAbout, checks its title, content and version texts,
 * follows the privacy-policy link as an ACTION_VIEW intent, and closes the screen with the back
 * button.
 */
package com.galnerel.vournally.view.home.side_menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.galnerel.vournally.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J23: the About screen from the drawer or Settings, with its privacy-policy link. */
@RunWith(RobolectricTestRunner.class)
public class ActivityAboutTest {

    @Test
    public void showsAboutTextVersionAndOpensPrivacyPolicy() {
        ActivityAbout about = Robolectric.buildActivity(ActivityAbout.class,
                ActivityAbout.createIntent(RuntimeEnvironment.getApplication())).setup().get();

        assertEquals("About us", ((TextView) about.findViewById(R.id.tv_title)).getText().toString());
        assertTrue(((TextView) about.findViewById(R.id.tv_about_content)).getText().toString()
                .startsWith("Vournally is your video journal"));
        // The version text is compared literally, so this assertion must change whenever the shown
        // version string changes.
        assertEquals("Version 3.2", ((TextView) about.findViewById(R.id.tv_version)).getText().toString());

        about.findViewById(R.id.tv_privacy_policy).performClick();
        // The policy tap starts its intent directly, so it is already queued on the shadow without
        // idling.
        Intent policy = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, policy.getAction());
        assertEquals("https://appmaker.example/privacy-policy/", policy.getDataString());

        // The back button finishes the activity, which isFinishing reports at once.
        about.findViewById(R.id.btn_back).performClick();
        assertTrue(about.isFinishing());
    }
}
