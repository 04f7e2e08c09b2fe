/*
 * Each time this receiver gets a broadcast, it logs the time and starts AlarmService with the
 * handle-alarms action.
 */
package com.galnerel.vournally.service.alarm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.galnerel.vournally.common.log.AppLog;
import com.galnerel.vournally.service.AlarmService;

public class OnAlarmReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        AppLog.d("Vournally_Receiver", " ========= TRIGGER ELDERLY ALARM FIRST AT :" + System.currentTimeMillis());
        // From API 26, an app in the background cannot use startService, so startForegroundService
        // is used here and AlarmService must then call startForeground.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(new Intent(context, AlarmService.class).setAction("vournally.action_handle_alarms"));
        } else {
            context.startService(new Intent(context, AlarmService.class).setAction("vournally.action_handle_alarms"));
        }
    }
}
