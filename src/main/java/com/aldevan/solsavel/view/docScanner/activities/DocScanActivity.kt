package com.aldevan.solsavel.view.docScanner.activities

import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.pdf.PdfDocument
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.dialer.ui.base.BaseActivity
import app.dispatch2.CallbackDispatcher
import app.scan.pdf.PdfSaveTask
import com.aldevan.solsavel.ringtone.R
import com.scanlibrary.ScanActivity
import kotlinx.coroutines.launch
import java.io.File
import java.io.FileOutputStream

/**
 * The document scanner's home: the pages scanned so far (kept in the app's ScanDocuments folder),
 * a button that starts a scan, and a tap on a page that turns it into a PDF and opens it. The scan
 * result arrives at CallbackDispatcher (kind 5), which stores the page.
 */
class DocScanActivity : BaseActivity() {

    private var pages: RecyclerView? = null
    private var emptyText: TextView? = null

    @Suppress("UNCHECKED_CAST")
    private val scanLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        CallbackDispatcher(this, 5) as ActivityResultCallback<ActivityResult>
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_doc_scan)
        pages = findViewById<RecyclerView>(R.id.scanList)!!.also { it.layoutManager = LinearLayoutManager(this) }
        emptyText = findViewById(R.id.emptyScans)
        findViewById<View>(R.id.btnScan)!!.setOnClickListener {
            scanLauncher.launch(Intent(this, ScanActivity::class.java))
        }
    }

    override fun onResume() {
        super.onResume()
        showPages()
    }

    private fun scanFolder(): File = getExternalFilesDir("ScanDocuments") ?: File(filesDir, "ScanDocuments")

    /** Lists the scanned pages, newest first; the empty text shows when there are none. */
    fun showPages() {
        val files = scanFolder().listFiles { file -> file.name.endsWith(".jpg") }?.sortedByDescending { it.lastModified() } ?: emptyList()
        pages?.adapter = PageAdapter(files)
        pages?.visibility = if (files.isEmpty()) View.GONE else View.VISIBLE
        emptyText?.visibility = if (files.isEmpty()) View.VISIBLE else View.GONE
    }

    private fun openAsPdf(page: File) {
        val pdf = File(scanFolder(), page.nameWithoutExtension + ".pdf")
        lifecycleScope.launch { PdfSaveTask(this@DocScanActivity, Uri.fromFile(page).toString(), pdf.absolutePath).openPdf() }
    }

    private inner class PageAdapter(private val files: List<File>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = layoutInflater.inflate(android.R.layout.simple_list_item_1, parent, false)
            return object : RecyclerView.ViewHolder(view) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val file = files[position]
            (holder.itemView as TextView).text = file.name
            holder.itemView.setOnClickListener { openAsPdf(file) }
        }

        override fun getItemCount(): Int = files.size
    }

    companion object {
        /** Writes the image at sourceUri as a one-page PDF (the page sized to the image) to filePath. */
        @JvmStatic
        fun createPdf(activity: DocScanActivity, sourceUri: String, filePath: String) {
            val path = Uri.parse(sourceUri).path ?: return
            val bitmap = BitmapFactory.decodeFile(path) ?: return
            val document = PdfDocument()
            try {
                val page = document.startPage(PdfDocument.PageInfo.Builder(bitmap.width, bitmap.height, 1).create())
                page.canvas.drawBitmap(bitmap, 0f, 0f, null)
                document.finishPage(page)
                FileOutputStream(filePath).use { document.writeTo(it) }
            } finally {
                document.close()
                bitmap.recycle()
            }
        }
    }
}
