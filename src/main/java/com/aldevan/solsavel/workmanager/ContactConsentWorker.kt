package com.aldevan.solsavel.workmanager

import android.content.Context
import android.content.Intent
import androidx.work.Worker
import androidx.work.WorkerParameters
import androidx.work.WorkManager
import app.prefs.PreferenceStore
import com.aldevan.solsavel.view.ContactConentInnerDialog

/**
 * Scheduled every 24 h once the contact-upload consent was skipped (ConsentClickListener): while
 * the consent is still declined it asks again, opening the consent prompt over whatever is on
 * screen; once consent is given the periodic work cancels itself.
 */
class ContactConsentWorker(context: Context, params: WorkerParameters) : Worker(context, params) {

    override fun doWork(): Result {
        val prefs = PreferenceStore(applicationContext)
        if (prefs.isContactConsentAccepted()) {
            WorkManager.getInstance(applicationContext).cancelAllWorkByTag(WORKER_TAG)
            return Result.success()
        }
        val intent = Intent(applicationContext, ContactConentInnerDialog::class.java)
            .putExtra("From_Screen", "ContactConsentWorker")
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        applicationContext.startActivity(intent)
        return Result.success()
    }

    companion object {
        /** The tag ContactConentInnerDialog.workerTag schedules this work under. */
        const val WORKER_TAG = "contactconsentworker"
    }
}
