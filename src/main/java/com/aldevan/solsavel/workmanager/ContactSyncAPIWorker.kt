package com.aldevan.solsavel.workmanager

import android.content.Context
import android.provider.ContactsContract
import androidx.work.ListenableWorker.Result
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.common.PermissionUtils
import app.prefs.PreferenceStore
import app.util3.AppUtils
import com.aldevan.solsavel.remote.ApiUtils
import io.reactivex.schedulers.Schedulers
import org.json.JSONArray
import org.json.JSONObject
import work.tasks.ContactSyncCallback

/**
 * Uploads the phone's contacts to the back end in batches of 100 (contactSyncApi with
 * total_contacts), only after the user allowed it. [backoff] is the offset of the next batch:
 * ContactSyncCallback moves it by 100 after each accepted batch and starts the next one, until a
 * batch comes out empty.
 */
class ContactSyncAPIWorker(val context: Context, workerParams: WorkerParameters) : Worker(context, workerParams) {
    @JvmField
    var backoff = 0

    /** Number of contacts on the phone when the sync started. */
    @JvmField
    var q = 0

    override fun doWork(): Result {
        if (!PreferenceStore(context).isContactConsentAccepted
            || !PermissionUtils.hasPermission(context, "android.permission.READ_CONTACTS")
            || !AppUtils.isNetworkAvailable(context.applicationContext)
        ) {
            return Result.success()
        }
        q = countContacts()
        backoff = 0
        a(0, q)
        return Result.success()
    }

    /** Sends the batch at [backoff]; an empty batch ends the sync. */
    fun a(mode: Int, total: Int) {
        val batch = readBatch(backoff)
        if (batch.length() == 0) {
            return
        }
        var appVersion: String? = ""
        try {
            appVersion = context.packageManager.getPackageInfo(context.packageName, 0).versionName
        } catch (e: Exception) {
        }
        ApiUtils.getSolsaVelApiService().contactSyncApi(
            "1.62",
            "YOUR_API_KEY",
            PreferenceStore(context).token,
            "JSON",
            "CONTACT_SYNC",
            appVersion,
            batch,
            total
        )
            .subscribeOn(Schedulers.io())
            .subscribe({ response -> ContactSyncCallback(this, mode).invoke(response) }, { })
    }

    private fun countContacts(): Int {
        context.contentResolver.query(
            ContactsContract.CommonDataKinds.Phone.CONTENT_URI, arrayOf(ContactsContract.CommonDataKinds.Phone._ID),
            null, null, null
        )?.use { return it.count }
        return 0
    }

    private fun readBatch(offset: Int): JSONArray {
        val batch = JSONArray()
        context.contentResolver.query(
            ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
            arrayOf(
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.Phone.NUMBER
            ),
            null, null, ContactsContract.CommonDataKinds.Phone._ID
        )?.use { cursor ->
            if (!cursor.moveToPosition(offset)) {
                return batch
            }
            do {
                batch.put(
                    JSONObject()
                        .put("name", cursor.getString(0) ?: "")
                        .put("number", cursor.getString(1) ?: "")
                )
            } while (batch.length() < 100 && cursor.moveToNext())
        }
        return batch
    }
}
