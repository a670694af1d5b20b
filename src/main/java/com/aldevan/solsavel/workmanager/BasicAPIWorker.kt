package com.aldevan.solsavel.workmanager

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.dispatch2.CallbackDispatcher
import app.media.parse.TaggedDelegate
import app.prefs.PreferenceStore
import com.google.firebase.messaging.FirebaseMessaging

/**
 * Registers this install with the back end (ADD_USER): asks Firebase for the messaging token,
 * keeps it, and sends the device details with the last stored location. Enqueued once per launch
 * by the splash screen.
 */
class BasicAPIWorker(@JvmField val appContext: Context, workerParams: WorkerParameters) : Worker(appContext, workerParams) {

    override fun doWork(): Result {
        try {
            FirebaseMessaging.getInstance().token.addOnCompleteListener(CallbackDispatcher(this, 0))
        } catch (e: IllegalStateException) {
            // Firebase is not set up in this process; the details are sent without a new token.
            handleTaskResult(null)
        }
        return Result.success()
    }

    /** The messaging token (when Firebase gave one) is kept, then the details go to the server. */
    fun handleTaskResult(token: String?) {
        val store = PreferenceStore(appContext)
        if (!token.isNullOrEmpty()) {
            store.preferences.edit().putString(store.TOKEN_KEY, token).apply()
        }
        TaggedDelegate(this, 0).sendUserInfo(
            store.preferences.getString(store.primaryKey, "") ?: "",
            store.preferences.getString(store.secondaryKey, "") ?: ""
        )
    }
}
