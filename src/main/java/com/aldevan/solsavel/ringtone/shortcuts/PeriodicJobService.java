package com.aldevan.solsavel.ringtone.shortcuts;

import android.app.job.JobParameters;
import android.app.job.JobService;

import app.ui.BackgroundTask;

/**
 * The periodic job that refreshes the launcher shortcuts of contacts: each run rebuilds the dynamic
 * shortcuts' icons and updates or disables the pinned ones in the background (BackgroundTask kind
 * 5), which finishes the job when done.
 */
public class PeriodicJobService extends JobService {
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
}
