package com.aldevan.solsavel.ringtone.shortcuts;

import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.Context;

import java.util.concurrent.TimeUnit;

import app.ui.BackgroundTask;

/**
 * The periodic job that refreshes the launcher shortcuts of contacts: each run rebuilds the dynamic
 * shortcuts' icons and updates or disables the pinned ones in the background (BackgroundTask kind
 * 5), which finishes the job when done.
 */
public class PeriodicJobService extends JobService {
    public static final int JOB_ID = 100;

    private BackgroundTask refreshTask;

    @Override
    public boolean onStartJob(JobParameters params) {
        refreshTask = new BackgroundTask(this, 5);
        refreshTask.execute((Object[]) new JobParameters[]{params});
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        if (refreshTask != null) {
            refreshTask.cancel(false);
        }
        return false;
    }

    /** Schedules the daily refresh (while idle and charging) unless it is already scheduled. */
    public static void schedulePeriodicJob(Context context) {
        JobScheduler scheduler = context.getSystemService(JobScheduler.class);
        if (scheduler.getPendingJob(JOB_ID) == null) {
            scheduler.schedule(new JobInfo.Builder(JOB_ID, new ComponentName(context, PeriodicJobService.class))
                    .setPeriodic(TimeUnit.DAYS.toMillis(1)).setRequiresCharging(true).setRequiresDeviceIdle(true).build());
        }
    }
}
