/*
 * Keeps three daily reminder alarms (morning, afternoon and evening) scheduled, and posts a
 * reminder notification when one fires. On creation the service posts a notification and moves
 * itself into the foreground. onStartCommand acts on two action strings. The init action schedules
 * all three alarms. The handle action first checks the user's reminder settings, records the
 * trigger time and notifies, then schedules all three again. Each alarm targets OnAlarmReceiver
 * under its own request code, and its hour comes from default preferences, with AppConstants
 * values as the fallback and -1 cancelling that slot.
 */
package com.galnerel.vournally.service;

import android.app.AlarmManager;
import android.app.IntentService;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.galnerel.vournally.AppConstants;
import com.galnerel.vournally.R;
import com.galnerel.vournally.common.log.AppLog;
import com.galnerel.vournally.common.utils.TimeUtils;
import com.galnerel.vournally.data.common.SharePrefUtils;
import com.galnerel.vournally.service.alarm.OnAlarmReceiver;
import com.galnerel.vournally.view.home.ActivityHome;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class AlarmService extends IntentService {

    /**
     * Channel for the foreground notification posted in onCreate; reminder notifications use a
     * separate channel id taken from resources.
     */
    String CHANNEL_ID = "vournally.service";

    /**
     * Creates an IntentService.  Invoked by your subclass's constructor.
     *
     * @param name Used to name the worker thread, important only for debugging.
     */
    public AlarmService(String name) {
        super(name);
    }

    /**
     * Request codes for the three alarm PendingIntents; because they differ, each slot's alarm can
     * be replaced or cancelled without touching the other two.
     */
    private static final int REQUEST_MORNING_ALARM_ID = 13571;
    private static final int REQUEST_AFTERNOON_ALARM_ID = 13572;
    private static final int REQUEST_EVENING_ALARM_ID = 13573;
    /**
     * Fixed id for reminder notifications, so a new reminder replaces one still showing instead of
     * stacking beside it.
     */
    private static final int NOTIFICATION_ALARM_ID = 13579;

    /**
     * Android creates services through this no-argument constructor; the class name becomes the
     * name of the IntentService worker thread.
     */
    public AlarmService (){
        super(AlarmService.class.getName());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // onCreate runs before onStartCommand, so the service is already in the foreground when
        // any action is handled.
        createNotificationChannel(AlarmService.this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // IntentService's default returns null, so binding to this service gives no interface.
        return super.onBind(intent);
    }

    /**
     * Builds a notification with empty title and text and registers a high-importance channel on
     * Android O and later. It then posts the notification as id 102 and promotes the service to
     * the foreground under the same id. Any exception is printed and swallowed, which leaves the
     * service running without foreground status.
     */
    private void createNotificationChannel( Context context ) {
        try {
            final String appName = context.getString(R.string.app_name);

            Intent intent=new Intent(context,AlarmService.class);
            intent.putExtra("notification_id", 102);
            intent.putExtra("type", 102);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            Intent intentNew = new Intent(context, AlarmService.class);
            intentNew.putExtra("notification_id", 102);
            intentNew.putExtra("typeNew", "later");
            PendingIntent.getBroadcast(context, 1, intentNew, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);

            // Tapping the notification fires this broadcast, carrying notification_id and type set
            // to 102; FLAG_UPDATE_CURRENT refreshes the extras if a PendingIntent with request
            // code 2 already exists.
            PendingIntent contentPendingIntent = PendingIntent.getBroadcast(context, 2, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, CHANNEL_ID);
            mBuilder.setSmallIcon(R.mipmap.ic_launcher);
            mBuilder.setLargeIcon(BitmapFactory.decodeResource(getResources(),
                    R.mipmap.ic_launcher));
            mBuilder.setContentTitle("")
                    .setContentText("")
                    .setAutoCancel(true)
                    .setVibrate(new long[]{0L})
                    .setPriority(NotificationCompat.PRIORITY_MAX)
                    .setContentIntent(contentPendingIntent);

            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, appName, NotificationManager.IMPORTANCE_HIGH);
                notificationChannel.enableLights(true);
                notificationChannel.setLightColor(Color.RED);
                mBuilder.setChannelId(CHANNEL_ID);
                notificationManager.createNotificationChannel(notificationChannel);
            }
            // startForeground below uses the same id, so both calls refer to one notification,
            // which stopForeground in onDestroy removes.
            notificationManager.notify( 102, mBuilder.build());

            startForeground( 102, mBuilder.build());
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The two action checks are independent; a null intent or an unknown action does no work here
     * and only reaches the super call, which queues it for onHandleIntent.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && "vournally.action_init_alarms".equals(intent.getAction())) {
            createAlarmScheduler();
        }

        if (intent != null && "vournally.action_handle_alarms".equals(intent.getAction())) {
            handleAlarmReminder();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Runs when an alarm fires. It posts the reminder only if today's settings allow it, storing
     * the time first, and then reschedules all three slots in every case, because each exact alarm
     * fires only once and has to be set again for its next occurrence.
     */
    private void handleAlarmReminder() {
        AppLog.d("Vournally_Service", "handleAlarmReminder");

        if (checkValidNotificationReminder()) {
            // Stored in milliseconds under last_trigger_alarm_manager in the vournally_prefs file;
            // makeAlarmScheduler reads it back for its log line.
            SharePrefUtils.putLongValue(this, "vournally_prefs", "last_trigger_alarm_manager", System.currentTimeMillis());
            sendNotification(getString(R.string.it_time_to_create_awesome_vournals_do_it_now));
        }

        createAlarmScheduler();
    }

    /**
     * Rules: reminders switched off gives false. An empty or "0" setting allows every day.
     * Otherwise today must be in reminder_days, and an empty set gives false. With no stored value
     * the default is "0" (daily), as in pref_main.
     */
    private boolean checkValidNotificationReminder() {
        boolean isEnableReminder = PreferenceManager.getDefaultSharedPreferences(this)
                .getBoolean(getString(R.string.key_reminder_system), true);
        String configureReminderRetry = PreferenceManager.getDefaultSharedPreferences(this)
                .getString(getString(R.string.key_configure_reminder), "0");

        AppLog.d("Vournally_Service", "isEnableReminder:" + isEnableReminder + ",configureReminderRetry:" + configureReminderRetry);

        if (!isEnableReminder) {
            return false;
        }

        if (TextUtils.isEmpty(configureReminderRetry) || TextUtils.equals("0", configureReminderRetry)) {
            return true;
        }

        // reminder_days is read from the vournally_prefs file, not from the default preferences
        // that hold the two settings read above.
        ArrayList<String> listConfigReminderDays = SharePrefUtils.getStringSetValue(this, "vournally_prefs", "reminder_days");
        if (listConfigReminderDays.size() == 0) {
            return false;
        }

        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(System.currentTimeMillis());
        // Today's full weekday name in the device locale, compared ignoring case, so stored names
        // must be in the same language; for example "monday" matches "Monday" under an English
        // locale.
        String dayOfWeek = c.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.getDefault());

        AppLog.d("Vournally", "dayOfWeek today:" + dayOfWeek);

        for (String day : listConfigReminderDays) {
            if (day.equalsIgnoreCase(dayOfWeek)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Posts the reminder on the channel named in resources, creating that channel at default
     * importance on Android O and later; tapping the reminder opens ActivityHome.
     */
    private void sendNotification(String messageBody) {
        Intent intent = new Intent(this, ActivityHome.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // FLAG_ONE_SHOT lets this PendingIntent launch the activity once; CLEAR_TOP finishes any
        // activities above an existing ActivityHome and brings it to the top.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent,
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);

        String channelId = getString(R.string.default_notification_channel_id);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, channelId)
                        .setSmallIcon(R.drawable.ic_launcher_push)
                        .setContentTitle(getString(R.string.app_name))
                        .setContentText(messageBody)
                        .setAutoCancel(true)
                        .setSound(defaultSoundUri)
                        .setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId,
                    "Channel human readable title",
                    NotificationManager.IMPORTANCE_DEFAULT);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(channel);
            }
        }

        if (notificationManager != null) {
            notificationManager.notify(NOTIFICATION_ALARM_ID, notificationBuilder.build());
        }
    }

    private void createAlarmScheduler() {
        // Logging only: the validity result here does not affect scheduling, which goes ahead
        // whatever the reminder settings are.
        AppLog.d("Vournally_Service", "isEnableReminder:" + PreferenceManager.getDefaultSharedPreferences(this).getBoolean(getString(R.string.key_reminder_system), true)
        + ",configureReminderRetry:" + PreferenceManager.getDefaultSharedPreferences(this).getString(getString(R.string.key_configure_reminder), "Daily")
        + ",checkValidNotificationReminder:" + checkValidNotificationReminder());


        // Each slot's hour is stored as a string in default preferences; an empty or absent value
        // falls back to the AppConstants default, and the parsed number, -1 included, goes to
        // makeAlarmScheduler unchanged.
        String morningReminderValue = PreferenceManager.getDefaultSharedPreferences(this)
                .getString(getString(R.string.key_morning), "");
        int morningHour = AppConstants.DEFAULT_MORNING_VALUE;
        if (!TextUtils.isEmpty(morningReminderValue) && morningReminderValue != null) {
            morningHour = Integer.parseInt(morningReminderValue);
        }

        String afternoonReminderValue = PreferenceManager.getDefaultSharedPreferences(this)
                .getString(getString(R.string.key_afternoon), "");
        int afternoonHour = AppConstants.DEFAULT_AFTERNOON_VALUE;
        if (!TextUtils.isEmpty(afternoonReminderValue) && afternoonReminderValue != null) {
            afternoonHour = Integer.parseInt(afternoonReminderValue);
        }

        String eveningReminderValue = PreferenceManager.getDefaultSharedPreferences(this)
                .getString(getString(R.string.key_evening), "");
        int eveningHour = AppConstants.DEFAULT_EVENING_VALUE;
        if (!TextUtils.isEmpty(eveningReminderValue) && eveningReminderValue != null) {
            eveningHour = Integer.parseInt(eveningReminderValue);
        }

        AppLog.d("Vournally_Service", "morningReminderValue:" + morningReminderValue + ",afternoonReminderValue:" + afternoonHour + ",eveningReminderValue:" + eveningHour);
        // All three slots are rescheduled on every call; a slot set to -1 has its alarm cancelled
        // rather than set.
        makeAlarmScheduler(morningHour, REQUEST_MORNING_ALARM_ID);
        makeAlarmScheduler(afternoonHour, REQUEST_AFTERNOON_ALARM_ID);
        makeAlarmScheduler(eveningHour, REQUEST_EVENING_ALARM_ID);
    }

    /**
     * timeValue is an hour handed to TimeUtils.getNextTimeTrigger. A value of -1 cancels the alarm
     * for alarmRequestCode instead of setting it.
     */
    private void makeAlarmScheduler(int timeValue, int alarmRequestCode) {
        try {
            AlarmManager alarmManager = (AlarmManager) getApplicationContext().getSystemService(ALARM_SERVICE);

            if (alarmManager == null) {
                AppLog.e("Vournally_Service", "AlarmManager is null!!! Cannot create alarms======");
                return;
            }

            AppLog.d("Vournally_Service", "createAlarmScheduler");
            Intent alarmIntent = new Intent(getApplicationContext(), OnAlarmReceiver.class);

            // The target and request code are the same on every call, so AlarmManager replaces
            // this slot's earlier alarm instead of adding a second one, and cancel below matches
            // it the same way.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(getApplicationContext(), alarmRequestCode, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

            // RTC_WAKEUP treats this as wall-clock milliseconds and wakes the device when that
            // time is reached.
            long nextTimeTrigger = TimeUtils.getNextTimeTrigger(timeValue);
            long lastTimeTrigger = SharePrefUtils.getLongValue(this, "vournally_prefs", "last_trigger_alarm_manager");

            AppLog.d("Vournally_Service", "lastTimeTrigger:" + TimeUtils.convertCurrentDateTimeToString(lastTimeTrigger));

            // A value of -1 turns this reminder off
            if (timeValue == -1) {
                alarmManager.cancel(pendingIntent);
                return;
            }

            // API 23 and later: setExactAndAllowWhileIdle still fires while the device is idle in
            // Doze.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, nextTimeTrigger, pendingIntent);
                AppLog.d("Vournally_Service", "set next run AWCService on >> Lolliop :" + TimeUtils.convertCurrentDateTimeToString(nextTimeTrigger) + ",alarmNotificationId:"+ alarmRequestCode);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                AlarmManager.AlarmClockInfo alarmClockInfo = new AlarmManager.AlarmClockInfo(nextTimeTrigger, pendingIntent);
                AppLog.d("Vournally_Service", "set next run AWCService on Lolliop "+ TimeUtils.convertCurrentDateTimeToString(nextTimeTrigger) + ",alarmNotificationId:"+ alarmRequestCode);
                alarmManager.setAlarmClock(alarmClockInfo, pendingIntent);

            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // API 19 and 20: setExact is used, because plain set may be deferred and batched
                // from KitKat on.
                AppLog.d("Vournally_Service", "set next run AWCService on below Lolliop " + TimeUtils.convertCurrentDateTimeToString(nextTimeTrigger) + ",alarmNotificationId:"+ alarmRequestCode);
                alarmManager.setExact(AlarmManager.RTC_WAKEUP, nextTimeTrigger, pendingIntent);
            } else {
                AppLog.d("Vournally_Service", " BELOW KITKAT set AT :" + TimeUtils.convertCurrentDateTimeToString(nextTimeTrigger) + ",alarmNotificationId:"+ alarmRequestCode);
                // Before KitKat, plain set already fires at the exact time.
                alarmManager.set(AlarmManager.RTC_WAKEUP, nextTimeTrigger, pendingIntent);
            }
        } catch (Exception e) {
            // Each call has its own try, so a failure in one slot is printed and dropped without
            // stopping the other two slots from being scheduled.
            e.printStackTrace();
        }
    }

    /**
     * The actions run in onStartCommand, but super.onStartCommand still queues each intent here,
     * and IntentService stops itself once this empty handler has drained the queue.
     */
    @Override
    protected void onHandleIntent(Intent intent) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes foreground status along with the notification posted as id 102 in onCreate.
        stopForeground(true);
    }
}
