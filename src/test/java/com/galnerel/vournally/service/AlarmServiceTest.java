/*
 * Robolectric tests that start AlarmService the way sign-up does, read back the alarms it
 * schedules through the shadow AlarmManager, then fire one and run the service on the intent the
 * receiver starts. The second test also drives the Settings reminder list and its day picker, and
 * checks that the stored choice suppresses today's reminder. Both rely on the main looper being
 * idled, so the broadcast receiver runs before started services are read.
 */
package com.galnerel.vournally.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.preference.ListPreference;
import android.preference.PreferenceFragment;

import com.galnerel.vournally.R;
import com.galnerel.vournally.data.common.SharePrefUtils;
import com.galnerel.vournally.service.alarm.OnAlarmReceiver;
import com.galnerel.vournally.view.home.ActivityHome;
import com.galnerel.vournally.view.home.side_menu.settings.ActivitySettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

/** J17: reminder alarms scheduled at sign-up, fired by AlarmManager, configured in Settings. */
@RunWith(RobolectricTestRunner.class)
public class AlarmServiceTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Shadows of the real system services let the tests read scheduled alarms and posted
     * notifications back.
     */
    private final ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
    private final NotificationManager notifications = app.getSystemService(NotificationManager.class);

    /** The same start that ActivityLoginRegister.initData makes after the first PIN set-up. */
    private void scheduleLikeSignUp() {
        // The action string is what makes the service schedule the reminders; flags are 0 and the
        // start id is 1.
        Robolectric.buildService(AlarmService.class,
                new Intent(app, AlarmService.class).setAction("vournally.action_init_alarms")).create().startCommand(0, 1);
    }

    /** AlarmManager fires the next alarm: OnAlarmReceiver starts AlarmService, which handles it. */
    private void fireNextAlarm() {
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        // Idling the main looper lets OnAlarmReceiver handle the fired broadcast and start its
        // service.
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedService();
        // Started services queue up, so earlier starts, such as the scheduling one, are skipped
        // until the handle action appears.
        while (!"vournally.action_handle_alarms".equals(started.getAction())) {
            started = shadowOf(app).getNextStartedService();
        }
        // Start id 2 keeps this start distinct from the scheduling start.
        Robolectric.buildService(AlarmService.class, started).create().startCommand(0, 2);
    }

    @Test
    public void defaultRemindersAreScheduledAtSixThirteenTwentyAndNotify() {
        scheduleLikeSignUp();

        List<Integer> hours = new ArrayList<>();
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            // Trigger times are read in the default time zone, the same zone in which 6, 13 and 20
            // are expected.
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(alarm.getTriggerAtMs());
            hours.add(c.get(Calendar.HOUR_OF_DAY));
            // Each alarm's PendingIntent must be immutable and must target OnAlarmReceiver.
            assertTrue(alarm.operation.isImmutable());
            assertEquals(OnAlarmReceiver.class.getName(),
                    shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
        }
        // Sorting makes the check independent of the order in which the alarms were scheduled.
        Collections.sort(hours);
        assertEquals(Arrays.asList(6, 13, 20), hours);

        // A user who never opened Settings gets the reminder.
        fireNextAlarm();
        // The reminder is looked up by the fixed notification id under which the service posts it.
        Notification reminder = shadowOf(notifications).getNotification(13579);
        assertEquals(app.getString(R.string.it_time_to_create_awesome_vournals_do_it_now),
                shadowOf(reminder).getContentText().toString());
        assertEquals(ActivityHome.class.getName(),
                shadowOf(reminder.contentIntent).getSavedIntent().getComponent().getClassName());
        // Handling the fired alarm still leaves three alarms scheduled.
        assertEquals(3, alarms.getScheduledAlarms().size());
    }

    @Test
    public void weeklyReminderOnAnotherDayIsChosenInSettingsAndSkipsToday() {
        scheduleLikeSignUp();
        ActivitySettings settings = Robolectric.buildActivity(ActivitySettings.class,
                ActivitySettings.createIntent(app)).setup().get();
        PreferenceFragment fragment = (PreferenceFragment) settings.getFragmentManager().findFragmentById(android.R.id.content);
        ListPreference repeat = (ListPreference) fragment.findPreference(app.getString(R.string.key_configure_reminder));

        // Choosing "Weekly with 1 day" in the list: ListPreference asks the listener, then stores the value.
        if (repeat.getOnPreferenceChangeListener().onPreferenceChange(repeat, "1")) {
            repeat.setValue("1");
        }
        // The listener responds by showing a day picker titled select_day.
        AlertDialog dayPicker = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dayPicker.isShowing());
        assertEquals(app.getString(R.string.select_day), shadowOf(dayPicker).getTitle().toString());
        // Maps Calendar's Sunday-first 1..7 to a Monday-first 0..6 index: Monday (2) gives 0,
        // Friday (6) gives 4, Sunday (1) gives 6.
        int today = (Calendar.getInstance().get(Calendar.DAY_OF_WEEK) + 5) % 7;
        // (today + 1) % 7 is tomorrow, and Sunday's 6 wraps to Monday's 0, so the picked day is
        // never today.
        String otherDay = app.getResources().getStringArray(R.array.pref_weekdays_entries)[(today + 1) % 7];
        shadowOf(dayPicker).clickOnItem((today + 1) % 7);
        // The chosen day is saved as the only member of reminder_days, and the list summary names
        // it.
        assertEquals(Collections.singletonList(otherDay),
                SharePrefUtils.getStringSetValue(app, "vournally_prefs", "reminder_days"));
        assertEquals(app.getString(R.string.weekly_with_day, otherDay), repeat.getSummary().toString());

        fireNextAlarm();
        // The alarm fires today, which is not the chosen day, so no reminder is posted.
        assertNull(shadowOf(notifications).getNotification(13579));
    }
}
