package com.aldevan.solsavel.voicemail.impl.scheduling;

import android.app.job.JobParameters;
import android.app.job.JobService;

/**
 * The job that keeps the voicemail task executor running (app.executor.TaskExecutor.jobService).
 * A job is done when started: the executor itself runs the queued tasks.
 */
public class TaskSchedulerJobService extends JobService {
    @Override
    public boolean onStartJob(JobParameters params) {
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return false;
    }
}
