package com.aldevan.solsavel.view.welvoRia

import android.app.Dialog
import android.app.ProgressDialog
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import app.campaign.ui.CampaignCreativeAdapter
import app.common.dialer.ui.base.BaseActivity
import app.executor.TaskExecutor
import app.hls.DownloadListener
import app.welvoria.DownloadProgressRunnable
import androidx.lifecycle.t_2
import androidx.lifecycle.n0_2
import app.util3.AudioItemBinding
import app.welvoria.CampaignClickHandler
import app.welvoria.DetailsClickListener
import com.aldevan.solsavel.model.PlusyouCampaignsModel
import com.aldevan.solsavel.ringtone.R
import com.aldevan.solsavel.ringtone.binary.common.DialerApplication
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File
import java.io.FileOutputStream
import kotlin.jvm.internal.Ref

/**
 * One share-and-earn campaign: its title, description and creatives (images and videos in a
 * pager). A creative is shared as an image, as a tracked short link, or, for a video, downloaded
 * first and then shared as a file. The campaign arrives as Gson JSON in the "CampaignItem" extra.
 */
class CampaignsDetailsActivity : BaseActivity(), DownloadListener {

    @JvmField
    var binding: AudioItemBinding? = null

    /** The download dialog. Its callers name it both progressDialog and dialog: one dialog. */
    @JvmField
    var progressDialog: ProgressDialog? = null

    @JvmField
    var dialog: ProgressDialog? = null

    /** The dialog shown while a downloaded video is handed to the share sheet. */
    @JvmField
    var viewDialog: Dialog? = null

    @JvmField
    var isDownloading: Boolean = false

    /** A downloaded video is shared once per screen. */
    @JvmField
    var isShared: Boolean = false

    @JvmField
    var downloadTask: TaskExecutor? = null

    @JvmField
    var taskExecutor: TaskExecutor? = null

    @JvmField
    var campaignTitle: String? = null

    @JvmField
    var campaign: PlusyouCampaignsModel.RESPONSE? = null

    /** Where the video being downloaded is written. */
    @JvmField
    var downloadPath: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_campaigns_details)
        val pager = findViewById<ViewPager2>(R.id.viewPagerCreatives)!!
        binding = AudioItemBinding(findViewById(android.R.id.content), findViewById<ProgressBar>(R.id.progressBar), pager)
        val download = ProgressDialog(this)
        download.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL)
        download.setCancelable(false)
        download.max = 100
        progressDialog = download
        dialog = download
        viewDialog = ProgressDialog(this).apply { setMessage(getString(R.string.campaign_preparing_share)) }
        findViewById<View>(R.id.ivBack)!!.setOnClickListener(DetailsClickListener(this, 0))
        findViewById<View>(R.id.tvHowItWorks)!!.setOnClickListener(DetailsClickListener(this, 1))

        val item = Gson().fromJson(intent.getStringExtra("CampaignItem"), PlusyouCampaignsModel.RESPONSE::class.java)
        campaign = item
        if (item == null) {
            Toast.makeText(this, "Something went wrong, try again later", Toast.LENGTH_SHORT).show()
            finish()
            return
        }
        campaignTitle = item.title
        findViewById<TextView>(R.id.tvCampaignTitle)!!.text = item.title
        findViewById<TextView>(R.id.tvCampaignDesc)!!.text = item.description
        pager.adapter = CampaignCreativeAdapter(this, item.creatives, item.url, pager, CampaignClickHandler(this))
        (application as DialerApplication).trackScreen("CampaignsDetails", CampaignsDetailsActivity::class.java.simpleName)
    }

    /** A video creative's address: downloaded into the app's files, then shared as a file. */
    fun handleCampaignUrl(url: String?, fileName: String?) {
        if (url.isNullOrEmpty()) {
            Toast.makeText(this, "Link not available", Toast.LENGTH_SHORT).show()
            return
        }
        if (isDownloading) {
            return
        }
        val name = fileName ?: ("campaign_" + url.hashCode().toUInt() + ".mp4")
        val folder = getExternalFilesDir("campaigns") ?: File(filesDir, "campaigns")
        folder.mkdirs()
        processCampaignFile(url, File(folder, name).absolutePath)
    }

    /** Starts the download of url into filePath off the main thread; its task shows the dialog. */
    fun processCampaignFile(url: String, filePath: String) {
        isDownloading = true
        isShared = false
        downloadPath = filePath
        val path = Ref.ObjectRef<String>()
        path.element = filePath
        @Suppress("UNCHECKED_CAST")
        val download = n0_2(this, url, path, null, 6) as suspend CoroutineScope.() -> Unit
        lifecycleScope.launch(Dispatchers.IO, block = download)
    }

    override fun onProgress(progress: Int) {
        runOnUiThread(DownloadProgressRunnable(this, progress, 0))
    }

    /** code is 404 (download failed) or 503 (connection error). */
    override fun onError(code: Int) {
        runOnUiThread(DownloadProgressRunnable(this, code, 1))
    }

    /** The video is on disk: the dialog turns to "preparing to share" and, after a moment, the share sheet opens. */
    override fun onDone() {
        isDownloading = false
        runOnUiThread {
            progressDialog?.dismiss()
            viewDialog?.show()
        }
        @Suppress("UNCHECKED_CAST")
        val unused = kotlin.coroutines.Continuation<Any?>(kotlin.coroutines.EmptyCoroutineContext) { }
        val share = t_2(this, downloadPath, unused, 11) as suspend CoroutineScope.() -> Unit
        lifecycleScope.launch(block = share)
    }

    /** Writes a shared image into the app's cache folder and returns its path. */
    fun saveBitmap(image: Bitmap): String {
        val folder = File(cacheDir, "images")
        folder.mkdirs()
        val file = File(folder, "campaign_share.png")
        FileOutputStream(file).use { image.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file.absolutePath
    }

    override fun onDestroy() {
        taskExecutor?.cancel()
        progressDialog?.dismiss()
        viewDialog?.dismiss()
        super.onDestroy()
    }

    companion object {
        const val REQUEST_CODE = 0
        const val STABILITY = REQUEST_CODE
        const val CLASS_ID = REQUEST_CODE

        /** The creatives tab the screen opens on. */
        @JvmField
        var tabIndex = 0
    }
}
