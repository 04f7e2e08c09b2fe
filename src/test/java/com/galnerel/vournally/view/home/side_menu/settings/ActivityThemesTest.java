/*
 * Robolectric test of choosing a colour theme. It opens settings and taps the change-theme
 * preference, which starts the themes screen for a result. It then clicks the Cyan tile in that
 * screen's grid. It checks the stored choice and that the themes and settings screens both finish
 * and restart. Last, it checks that each restarted screen, and a new splash screen, resolves
 * colorPrimary to the cyan colour; primaryColor reads that colour from an activity's theme.
 */
package com.galnerel.vournally.view.home.side_menu.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.util.TypedValue;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.galnerel.vournally.R;
import com.galnerel.vournally.data.common.SharePrefUtils;
import com.galnerel.vournally.view.login_register.ActivitySplash;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** J19: change the colour theme from Settings; every screen then uses it. */
@RunWith(RobolectricTestRunner.class)
public class ActivityThemesTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Resolves colorPrimary through the activity's current theme with resolveRefs set to true, so
     * value.data holds the final colour int and not a reference.
     */
    private static int primaryColor(Activity activity) {
        TypedValue value = new TypedValue();
        activity.getTheme().resolveAttribute(R.attr.colorPrimary, value, true);
        return value.data;
    }

    @Test
    public void pickingCyanStoresItAndRestartsThemedScreens() {
        ActivitySettings settings = Robolectric.buildActivity(ActivitySettings.class,
                ActivitySettings.createIntent(app)).setup().get();
        PreferenceFragment fragment = (PreferenceFragment) settings.getFragmentManager().findFragmentById(android.R.id.content);
        Preference changeTheme = fragment.findPreference(app.getString(R.string.key_change_themes));
        ListView list = fragment.getView().findViewById(android.R.id.list);
        // The same identity scan that click uses in the settings test. Only the row whose adapter
        // item is the change-theme Preference object is clicked.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i) == changeTheme) {
                list.performItemClick(null, i, i);
            }
        }
        // The themes screen is started for a result, so the request code is kept to feed back into
        // the fragment later.
        ShadowActivity.IntentForResult forResult = shadowOf(settings).getNextStartedActivityForResult();
        Intent themesIntent = forResult.intent;
        assertEquals(ActivityThemes.class.getName(), themesIntent.getComponent().getClassName());

        ActivityThemes themes = Robolectric.buildActivity(ActivityThemes.class, themesIntent).setup().get();
        RecyclerView grid = themes.findViewById(R.id.rv_themes);
        // A RecyclerView has no view holders until it is measured and laid out. This layout
        // creates the holder for position 6, which the click below needs; without it
        // findViewHolderForAdapterPosition returns null.
        grid.measure(0, 0);
        grid.layout(0, 0, 1000, 2000);
        // Index 6 of theme_names_array is first checked to be "Cyan", so a reordered array fails
        // here rather than at the colour checks.
        int cyan = 6;
        assertEquals("Cyan", app.getResources().getStringArray(R.array.theme_names_array)[cyan]);
        grid.findViewHolderForAdapterPosition(cyan).itemView.performClick();

        // The choice is stored as its index, 6, under theme_config in vournally_prefs.
        assertEquals(cyan, SharePrefUtils.getIntValue(app, "vournally_prefs", "theme_config"));
        assertTrue(themes.isFinishing());
        Intent restartedThemes = shadowOf(themes).getNextStartedActivity();
        assertEquals(ActivityThemes.class.getName(), restartedThemes.getComponent().getClassName());

        // Back in Settings, the result for its request restarts it in the new theme.
        fragment.onActivityResult(forResult.requestCode, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(settings.isFinishing());
        Intent restartedSettings = shadowOf(settings).getNextStartedActivity();
        assertEquals(ActivitySettings.class.getName(), restartedSettings.getComponent().getClassName());

        int color = app.getColor(R.color.theme_cyan);
        // Each restarted screen is built from the intent it was restarted with, and the splash
        // screen is built fresh. All three read the stored theme when they are created.
        assertEquals(color, primaryColor(Robolectric.buildActivity(ActivityThemes.class, restartedThemes).setup().get()));
        assertEquals(color, primaryColor(Robolectric.buildActivity(ActivitySettings.class, restartedSettings).setup().get()));
        assertEquals(color, primaryColor(Robolectric.buildActivity(ActivitySplash.class).setup().get()));
    }
}
