/*
 * Uploads locally logged events to the remote API, but only while the network is available. It
 * reads two event lists from the DAO, both tagged "SpamReport", and serializes each non-empty list
 * to JSON with Gson. Each list is posted as a JSONArray together with the app version and the
 * stored token. Each request runs on the io scheduler and delivers its result on the main thread
 * to a subscriber that holds the DAO.
 */
package com.aldevan.solsavel.workmanager

import android.content.Context
import android.content.pm.PackageManager
import androidx.work.ListenableWorker.Result
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.callback.CallbackAdapter
import app.incall.presenter.CallHandler
import app.util3.AppUtils
import com.aldevan.solsavel.Database.VideoLibrayDatabase
import com.aldevan.solsavel.model.LogEventsModel
import com.aldevan.solsavel.remote.ApiUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.reactivex.android.schedulers.AndroidSchedulers
import org.json.JSONArray
import app.prefs.PreferenceStore

class SendEventWorker(val context: Context, workerParams: WorkerParameters) : Worker(context, workerParams) {



    /**
     * The posts are subscribed to but not awaited, so this returns success before either request
     * finishes, and also when the device is offline.
     */
    override fun doWork(): Result {
        if (AppUtils.isNetworkAvailable(context.applicationContext)) {
            val videoLibraryDao = VideoLibrayDatabase.getDatabase(context).alarmDao()
            // Starts empty and can become null if versionName is null; if the package lookup
            // throws, the empty value is still sent.
            var appVersion: String? = ""
            try {
                val pInfo = context.packageManager?.getPackageInfo(context.packageName, 0)
                appVersion = pInfo?.versionName
            } catch (e: PackageManager.NameNotFoundException) {


            }
            // If the DAO comes back null, nothing is read or sent.
            if (videoLibraryDao != null) {
                val logEvents: List<LogEventsModel> = videoLibraryDao.getLogEvents("SpamReport")
                if (!logEvents.isEmpty()) {
                    // The anonymous TypeToken keeps the list's element type for Gson, and the
                    // resulting string is parsed back into a JSONArray for the request body.
                    val eventList = Gson().toJson(logEvents, object : TypeToken<List<LogEventsModel>>() {}.type )

                    ApiUtils.getSolsaVelApiService().postOfflineEvents(
                        "1.62",
                        "YOUR_API_KEY",
                        PreferenceStore(context).token,
                        "JSON",
                        "POST_API_OFFLINE_EVENT",
                        appVersion,
                        JSONArray(eventList)
                    )
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io()) //work on io thread
                        .observeOn(AndroidSchedulers.mainThread()) //deliver success message on main thread
                        .subscribe(CallbackAdapter(videoLibraryDao, 2))

                }
                // The second list comes from a different DAO query with the same tag and is posted
                // with its own action name and subscriber, whatever the outcome of the first post.
                val logSpamEvents: List<LogEventsModel> = videoLibraryDao.getSpamLogEvents("SpamReport")
                if (!logSpamEvents.isEmpty()) {
                    val spamEventList = Gson().toJson(logSpamEvents, object : TypeToken<List<LogEventsModel>>() {}.type)

                    ApiUtils.getSolsaVelApiService().postOfflineEvents(
                        "1.62",
                        "YOUR_API_KEY",
                        PreferenceStore(context).token,
                        "JSON",
                        "POST_SPAM_OFFLINE_EVENT",
                        appVersion,
                        JSONArray(spamEventList)
                    )
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io()) //work on io thread
                        .observeOn(AndroidSchedulers.mainThread()) //deliver success message on main thread
                        .subscribe(CallHandler(videoLibraryDao, 5))
                }
            }
        }
        return Result.success()
    }
}
