package com.galnerel.vournally.service;

import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.galnerel.vournally.AppConstants;
import com.galnerel.vournally.common.log.AppLog;

/**
 * Periodic job that asks VournallyService to sync pending entries while a network is up.
 */
public class GCMNetworkService extends JobService {

    private static final int JOB_ID_SYNC = 1001;

    private static final long SYNC_PERIOD_MILLIS = 15 * 60 * 1000;

    /**
     * Schedules the repeating sync job. Scheduling again replaces the job with the same id.
     */
    public static void scheduleRepeat(Context context) {
        JobScheduler jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        JobInfo jobInfo = new JobInfo.Builder(JOB_ID_SYNC, new ComponentName(context, GCMNetworkService.class))
                .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                .setPeriodic(SYNC_PERIOD_MILLIS)
                .build();
        jobScheduler.schedule(jobInfo);
    }

    @Override
    public boolean onStartJob(JobParameters params) {
        AppLog.d(AppConstants.TAG_SERVICE, "GCMNetworkService onStartJob");
        Intent intent = new Intent(this, VournallyService.class).setAction(AppConstants.AppAction.ACTION_SYNC_VIDEO);
        // From API 26 a background app must use startForegroundService; VournallyService calls
        // startForeground in onCreate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(intent);
        } else {
            startService(intent);
        }
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return false;
    }
}
