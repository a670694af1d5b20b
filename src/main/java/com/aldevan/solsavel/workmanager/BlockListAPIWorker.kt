package com.aldevan.solsavel.workmanager

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters

/**
 * Fetches the spam block list; a fetched list is marked in the preferences by
 * app.dialer.DescriptorRendererVisitor's onSuccess (PreferenceStore.blockListFetchedKey). The back end
 * (remote/ApiService) has no block-list method, so nothing is fetched and the list stays unmarked.
 */
class BlockListAPIWorker(@JvmField val appContext: Context, workerParams: WorkerParameters) : Worker(appContext, workerParams) {

    override fun doWork(): Result = Result.failure()
}
