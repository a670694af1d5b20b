package com.aldevan.solsavel.workmanager

import android.content.Context
import androidx.work.ListenableWorker.Result
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.prefs.PreferenceStore
import app.util3.AppUtils
import com.aldevan.solsavel.remote.ApiUtils
import com.google.gson.Gson
import kotlinx.coroutines.GlobalScope
import work.tasks.ButtonInfoSaver

/**
 * Fetches the button links (icon, title, link) every 6 hours; ButtonInfoSaver stores the first
 * entry in the preferences. The video import options (the supported apps, the intro video, the
 * feedback form) are fetched with them and kept as the JSON list the screens read.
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
            saveImportOptions()
            Result.success()
        } catch (e: Exception) {
            Result.retry()
        }
    }

    private fun saveImportOptions() {
        val store = PreferenceStore(context)
        val version = context.packageManager.getPackageInfo(context.packageName, 0).versionName
        val response = ApiUtils.getSolsaVelApiService().getSolsavelImportOptions(
            "1.62", "YOUR_API_KEY", "JSON", store.userId, version, "GET_SOLSAVEL_IMPORT_OPTIONS"
        ).blockingGet()
        val options = response.body()?.rESPONSE
        if (response.isSuccessful && options != null) {
            store.preferences.edit().putString("video_import_options", Gson().toJson(options)).apply()
        }
    }
}
