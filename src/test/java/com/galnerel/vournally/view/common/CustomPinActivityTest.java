/*
 * Robolectric tests of the Lollipin app lock. setUp gives AppLock a PIN and a one-minute
 * background timeout; each test then moves a screen to the background, advances the looper clock
 * and checks whether resuming starts CustomPinActivity. A PIN is typed by filling the first
 * EditText and clicking the first Button found in the lock screen's view tree. Settings items are
 * reached through the ActivitySettingsTest helpers, and the timeout switch is checked both live
 * and after the application's onCreate runs again.
 */
package com.galnerel.vournally.view.common;

import static com.galnerel.vournally.view.home.side_menu.settings.ActivitySettingsTest.click;
import static com.galnerel.vournally.view.home.side_menu.settings.ActivitySettingsTest.openSettings;
import static com.galnerel.vournally.view.home.side_menu.settings.ActivitySettingsTest.preferences;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.galnerel.vournally.R;
import com.galnerel.vournally.VournallyApplication;
import com.galnerel.vournally.view.home.side_menu.ActivityAbout;
import com.galnerel.vournally.view.home.side_menu.settings.ActivitySettings;
import com.github.omadahealth.lollipin.lib.managers.AppLock;
import com.github.omadahealth.lollipin.lib.managers.LockManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** J7: the PIN lock after the set-up (the set-up itself is in ActivityLoginRegisterTest), and its Settings items. */
@RunWith(RobolectricTestRunner.class)
// Lollipin reads System.currentTimeMillis(); instrumented, it follows the looper clock that idleFor advances.
@Config(instrumentedPackages = "com.github.omadahealth.lollipin")
public class CustomPinActivityTest {

    /**
     * The cast is needed because a test re-runs VournallyApplication.onCreate.
     */
    private final VournallyApplication app = (VournallyApplication) RuntimeEnvironment.getApplication();
    private AppLock appLock;

    @Before
    public void setUp() {
        // What the PIN set-up after sign-up leaves (CustomPinActivity type 0, then initData).
        appLock = LockManager.getInstance().getAppLock();
        // PIN 1234; the lock applies only after 60000 ms spent in the background.
        appLock.setPasscode("1234");
        appLock.setOnlyBackgroundTimeout(true);
        appLock.setTimeout(60000);
        // Marks the app as active now, so the timeout counts from this moment.
        appLock.setLastActiveMillis();
    }

    @Test
    public void screenLocksAfterAMinuteInBackgroundAndOpensWithThePin() {
        ActivityController<ActivityAbout> controller = Robolectric.buildActivity(ActivityAbout.class).setup();
        // A fresh start is not locked.
        assertNull(shadowOf(controller.get()).getNextStartedActivity());

        controller.pause().stop();
        // 30 s in the background is under the 60 s timeout, so resuming opens nothing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        controller.restart().resume();
        assertNull(shadowOf(controller.get()).getNextStartedActivity());

        controller.pause().stop();
        // 61 s exceeds the timeout, so resuming starts the lock screen in unlock mode.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        controller.restart().resume();
        Intent lock = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(CustomPinActivity.class.getName(), lock.getComponent().getClassName());
        assertEquals(AppLock.UNLOCK_PIN, lock.getIntExtra("type", -1));

        CustomPinActivity pin = Robolectric.buildActivity(CustomPinActivity.class, lock).setup().get();
        // A wrong PIN shows a toast and keeps the lock screen open.
        enter(pin, "9999");
        assertEquals("Wrong PIN, please try again", ShadowToast.getTextOfLatestToast());
        assertFalse(pin.isFinishing());
        enter(pin, "1234");
        // The right PIN closes the lock screen with RESULT_OK.
        assertTrue(pin.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(pin).getResultCode());
    }

    @Test
    public void changePinFromSettingsNeedsTheOldPinThenTheNewOneTwice() {
        // Clicking Change PIN in Settings yields the intent for the lock screen.
        Intent intent = click(preferences(openSettings("free_user")), R.string.key_change_pin);
        CustomPinActivity pin = Robolectric.buildActivity(CustomPinActivity.class, intent).setup().get();

        // The first PIN asked for is the current one, so 0000 is rejected.
        enter(pin, "0000");
        assertEquals("Wrong PIN, please try again", ShadowToast.getTextOfLatestToast());
        enter(pin, "1234");
        // After the old PIN the new one is entered twice; a single entry does not finish the
        // change.
        enter(pin, "5678");
        assertFalse(pin.isFinishing());
        enter(pin, "5678");
        assertTrue(pin.isFinishing());
        // Afterwards only the new PIN is accepted.
        assertTrue(appLock.checkPasscode("5678"));
        assertFalse(appLock.checkPasscode("1234"));
    }

    @Test
    public void timeoutSwitchInSettingsTurnsTheLockOffAndOnAlsoAtTheNextStart() {
        // The first flip turns the lock off, so 90 s away does not lock; the second flip turns it
        // back on.
        switchTimeout();
        assertNull(lockAfterBackground());
        switchTimeout();
        assertNotNull(lockAfterBackground());

        switchTimeout();
        // A new start of the app reads the stored switch.
        app.onCreate();
        assertNull(lockAfterBackground());
    }

    /** Flips "enable timeout" in Settings and leaves Settings. */
    private static void switchTimeout() {
        ActivityController<ActivitySettings> settings = openSettings("free_user");
        click(preferences(settings), R.string.key_enable_timeout);
        settings.pause().stop().destroy();
    }

    /** Puts a screen 90 s in the background and brings it back; returns the lock screen it opens, if any. */
    private static Intent lockAfterBackground() {
        ActivityController<ActivityAbout> controller = Robolectric.buildActivity(ActivityAbout.class).setup();
        controller.pause().stop();
        // 90 s exceeds the 60 s timeout, so a lock screen opens whenever the lock is on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(90));
        controller.restart().resume();
        return shadowOf(controller.get()).getNextStartedActivity();
    }

    private static void enter(Activity pin, String code) {
        // The PIN field and the confirm button are taken to be the first EditText and the first
        // Button in the view tree.
        find(pin.getWindow().getDecorView(), EditText.class).setText(code);
        find(pin.getWindow().getDecorView(), Button.class).performClick();
        // Idling runs the work that the click posted, such as the toast or the finishing.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first search from view that checks a view before its children; returns the first
     * match, or null if there is none.
     */
    public static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
