/*
 * Runs vournal uploads and periodic syncs as a foreground service for users whose cached role
 * allows it. onCreate builds a ServicePresenter, binds this service as its view, and posts a
 * notification before promoting the service to the foreground. onStartCommand then checks the
 * cached profile and the intent action and hands the work to the presenter. The presenter reports
 * back through onSaveVournalResult or onRunSyncDataResult, which stop the service using the stored
 * start id. A successful sync stores its time in preferences, and onStartCommand reads that time
 * to skip syncs requested too soon.
 */
package com.galnerel.vournally.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.galnerel.vournally.AppConstants;
import com.galnerel.vournally.R;
import com.galnerel.vournally.common.log.AppLog;
import com.galnerel.vournally.common.utils.NetworkUtils;
import com.galnerel.vournally.data.common.CacheStoreImpl;
import com.galnerel.vournally.data.common.SharePrefUtils;
import com.galnerel.vournally.data.user.entity.LocalUserModel;
import com.galnerel.vournally.service.eventbus.data.VournalBusMessage;
import com.galnerel.vournally.service.eventbus.data.VournalBusTask;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;

public class VournallyService extends Service implements IServiceDataLoadView {

    /**
     * Used by both the builder and the NotificationChannel. From API 26 on, a notification posted
     * to a channel that was never created is not shown.
     */
    String CHANNEL_ID = "vournally.service";
    private ServicePresenter mPresenter;
    private NotificationManager mNotifyManager;
    private Notification.Builder mBuilder;
    /**
     * Overwritten by each onStartCommand call. The result callbacks pass it to stopSelf(int),
     * which stops the service only when it equals the id of the most recent start.
     */
    private int mStartId;


    public class LocalBinder {
        private VournallyService serverInstance;

        public VournallyService getServerInstance() {
            return serverInstance;
        }
    }


    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        // onCreate runs before the first onStartCommand, so the presenter already has its view
        // when saveVournal or runSyncData is called.
        mPresenter = new ServicePresenter(this);
        mPresenter.bindView(this);
        createNotificationChannel(this);
    }

    private void createNotificationChannel(Context context) {
        try {
            String name =  context.getString(R.string.app_name);;
            // Intents delivered to AlarmService when the notification is used
            Intent notificationIntent = new Intent(context, AlarmService.class);
            notificationIntent.putExtra("notification_id", 101);
            notificationIntent.putExtra("type", 101);
            notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            Intent snoozeNewIntent = new Intent(context, AlarmService.class);
            snoozeNewIntent.putExtra("notification_id", 101);
            snoozeNewIntent.putExtra("typeNew", "later");
            // Both PendingIntents target AlarmService, and PendingIntent matching ignores extras,
            // so the separate request codes 1 and 2 keep one from replacing or updating the other.
            PendingIntent snoozePendingIntent = PendingIntent.getBroadcast(context, 1, snoozeNewIntent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);

            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 2, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            final NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, CHANNEL_ID);
            mBuilder.setSmallIcon(R.mipmap.ic_launcher);
            mBuilder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher));
            // PRIORITY_MAX and the vibrate pattern only take effect below API 26. From 26 on, the
            // channel's IMPORTANCE_HIGH decides how the notification behaves.
            mBuilder.setContentTitle("").setContentText("")
                    .setAutoCancel(true).setVibrate(new long[]{0l})
                    .setPriority(Notification.PRIORITY_MAX)
                    .setContentIntent(pendingIntent);
            NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            // Oreo notification channel
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel channel = new NotificationChannel(CHANNEL_ID, name, NotificationManager.IMPORTANCE_HIGH);

                channel.enableLights(true);
                channel.setLightColor(Color.RED);

                mBuilder.setChannelId(CHANNEL_ID);
                // The channel must be registered before notify and startForeground below, or those
                // notifications are dropped on API 26+.
                mNotificationManager.createNotificationChannel(channel);
            }

            mNotificationManager.notify(101, mBuilder.build());
            // Reuses id 101, so the notification just posted becomes the foreground notification
            // instead of a second one. A service started through startForegroundService must call
            // this soon after it starts.
            startForeground(101, mBuilder.build());
        } catch (Exception e) {
            // Any failure above is only printed, and the service keeps running without being
            // promoted to the foreground.
            e.printStackTrace();
        }
    }

    /**
     * Work runs only for a cached user profile whose role is neither free_user nor pro_starter. A
     * missing or empty profile, or either of those roles, stops the service and returns
     * START_NOT_STICKY so the system does not restart it. A finished save or sync stops it too.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        AppLog.d("Vournally", "onStartCommand:" + intent + ":" + startId);
        mStartId = startId;

        CacheStoreImpl cacheStore = new CacheStoreImpl(this);
        String userJson = cacheStore.getJsonData("user_profile");
        if (TextUtils.isEmpty(userJson)) {
            AppLog.e("Vournally", "syncData failed userJson is null");
            stopSelf(startId);
            return START_NOT_STICKY;
        }

        // A profile whose roleName is null passes this check, because TextUtils.equals returns
        // false when null is compared with a non-null string.
        LocalUserModel localUserModel = new Gson().fromJson(userJson, LocalUserModel.class);
        if (localUserModel == null
                || TextUtils.equals(localUserModel.roleName, "free_user")
                || TextUtils.equals(localUserModel.roleName, "pro_starter")) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }


        // An intent with any other action, or with no action, skips both branches and reaches the
        // final START_REDELIVER_INTENT without stopSelf, so the service stays running.
        if ("vournally.action_upload_video".equals(intent.getAction())) {
            long localVideoId = intent.getLongExtra("local_video_id", -1);
            // The default of -1 covers a missing extra. The method returns without stopSelf and
            // without calling the presenter.
            if (localVideoId < 0)
                return START_REDELIVER_INTENT;
            mPresenter.saveVournal(localVideoId);
        } else if ("vournally.action_sync_video".equals(intent.getAction())) {
            if (!NetworkUtils.isNetworkAvailable(this)) {
                // With no network the presenter is not called and the service is not stopped.
                // START_REDELIVER_INTENT makes the system resend this intent if it kills the
                // process.
                return START_REDELIVER_INTENT;
            }
            SharedPreferences pre = PreferenceManager.getDefaultSharedPreferences(this);
            // When the user has never set the preference, sync is treated as Wi-Fi only.
            boolean isSyncWifiOnly = pre.getBoolean(getString(R.string.key_upload_over_wifi), true);

            boolean isWifiConnected = NetworkUtils.isWifiConnectAvailable(this);
            AppLog.d("Vournally", "ACTION_SYNC_VIDEO isSyncWifiOnly:" + isSyncWifiOnly + ",isWifiConnected:" + isWifiConnected);
            if (isSyncWifiOnly && !isWifiConnected) {
                stopSelf(startId);
                return START_NOT_STICKY;
            }

            long now = System.currentTimeMillis();
            long lastTimeSync = SharePrefUtils.getLongValue(this, "vournally_prefs", "last_time_sync");
            AppLog.d("Vournally", "lastTimeSync:" + lastTimeSync + ",now:" + now);
            // Example with made-up numbers: if the last sync was at 10,000 ms and the timeout were
            // 5,000 ms, a request at 14,000 stops the service and a request at 15,001 runs the
            // sync.
            if (lastTimeSync + AppConstants.SYNC_DATA_TIME_OUT < now) {
                mPresenter.runSyncData();
            } else {
                stopSelf(startId);
            }
        }
        return START_REDELIVER_INTENT;
    }



    public void stopTranscode() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onSaveVournalResult(VournalBusMessage vournalBusMessage) {
        AppLog.d("Vournally", "onSaveVournalResult:" + vournalBusMessage);
        // Only a successful UPDATE_VOURNAL_DB result is reposted to the default EventBus. Every
        // other result, including null, is only logged.
        if (vournalBusMessage != null && vournalBusMessage.success && vournalBusMessage.busTask == VournalBusTask.UPDATE_VOURNAL_DB) {
            EventBus.getDefault().post(vournalBusMessage);
        }
        // The service stops whatever the outcome, so a failed save is not retried here.
        stopSelf(mStartId);
    }

    @Override
    public void onRunSyncDataResult(boolean success) {
        if (success) {
            // The time is recorded only on success, so after a failed sync the next request is not
            // held back by the timeout check in onStartCommand.
            SharePrefUtils.putLongValue(this, "vournally_prefs", "last_time_sync", System.currentTimeMillis());
        }
        stopSelf(mStartId);
    }
}
