/*
 * WorkManager background worker whose task does nothing and reports success on every run.
 */
package com.aldevan.solsavel.workmanager;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

public final class AdsRequestWorkManager extends Worker {
    @Override
    public ListenableWorker.Result doWork() {
        return ListenableWorker.Result.success();
    }

    /**
     * WorkManager's default factory creates workers through this exact (Context, WorkerParameters)
     * constructor signature.
     */
    public AdsRequestWorkManager(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }
}
