/*
 * Does no work and always reports success, so any scheduled run finishes at once.
 */
package com.aldevan.solsavel.workmanager

import android.content.Context
import androidx.work.ListenableWorker.Result
import androidx.work.Worker
import androidx.work.WorkerParameters

class SubscriptionInfoDialogWorker(context:Context, params: WorkerParameters) : Worker(context, params)  {

    override fun doWork(): Result {
        return Result.success()
    }


}
