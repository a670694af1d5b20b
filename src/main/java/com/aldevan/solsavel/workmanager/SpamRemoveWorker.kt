/*
 * Deletes the stored spam reports through the DAO in a background coroutine.
 */
package com.aldevan.solsavel.workmanager

import android.content.Context
import androidx.work.ListenableWorker.Result
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.aldevan.solsavel.Database.VideoLibrayDatabase
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class SpamRemoveWorker(val context: Context, params: WorkerParameters) : Worker(context, params) {
    override fun doWork(): Result {

        val videoLibraryDao = VideoLibrayDatabase.getDatabase(context).alarmDao()

            // The delete is launched in GlobalScope, so doWork returns success without waiting for
            // it to finish; a null DAO skips the delete.
            GlobalScope.launch { videoLibraryDao?.deleteSpamReports()
        }
        return Result.success()
    }
}
