package com.aldevan.solsavel.workmanager

import android.content.Context
import androidx.work.ListenableWorker.Result
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.prefs.PreferenceStore
import app.util3.AppUtils
import com.aldevan.solsavel.remote.ApiUtils
import kotlinx.coroutines.GlobalScope
import work.tasks.ButtonInfoSaver

/**
 * Fetches the button links (icon, title, link) every 6 hours; ButtonInfoSaver stores the first
 * entry in the preferences.
 */
class ButtonInfoWorker(val context: Context, workerParams: WorkerParameters) : Worker(context, workerParams) {

    override fun doWork(): Result {
        // Offline, nothing is fetched and the stored links stay.
        if (!AppUtils.isNetworkAvailable(context.applicationContext)) {
            return Result.success()
        }
        return try {
            val response = ApiUtils.getSolsaVelApiService().buttonLinks(
                "1.62",
                "YOUR_API_KEY",
                PreferenceStore(context).token,
                "JSON",
                "GET_BUTTON_LINKS"
            ).blockingGet()
            if (response.isSuccessful) {
                // The saver does not suspend: it writes the first entry at once.
                ButtonInfoSaver(this, response, null).invoke(GlobalScope, null)
            }
            Result.success()
        } catch (e: Exception) {
            Result.retry()
        }
    }
}
