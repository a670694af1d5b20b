package com.aldevan.solsavel.workmanager

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.dialer.DescriptorRendererVisitor
import app.prefs.PreferenceStore
import com.aldevan.solsavel.remote.ApiUtils

/**
 * Fetches the spam block list (GET_BLOCK_LIST); a fetched list is marked in the preferences by
 * app.dialer.DescriptorRendererVisitor's onSuccess (PreferenceStore.blockListFetchedKey). A failed
 * request leaves it unmarked, so the next start asks again.
 */
class BlockListAPIWorker(@JvmField val appContext: Context, workerParams: WorkerParameters) : Worker(appContext, workerParams) {

    override fun doWork(): Result {
        // Subscribed without a scheduler, the request runs on this worker's thread.
        ApiUtils.getSolsaVelApiService()
            .getBlockList("1.62", "YOUR_API_KEY", "JSON", "GET_BLOCK_LIST", PreferenceStore(appContext).getUserId())
            .subscribe(DescriptorRendererVisitor(this))
        return Result.success()
    }
}
