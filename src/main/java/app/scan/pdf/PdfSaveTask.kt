/*
 * Converts a scanned image into a PDF in a ScanDocuments folder and then opens the PDF at pdfPath
 * in an external viewer. openPdf resets the failure flag, runs convertToPdf on the IO dispatcher,
 * and continues to the viewer intent only when no IOException was recorded. The file is shared
 * through a FileProvider content URI with read permission.
 */
package app.scan.pdf

import android.content.Intent
import android.net.Uri
import androidx.core.content.FileProvider
import com.aldevan.solsavel.view.docScanner.activities.DocScanActivity
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers
import java.io.File
import java.io.IOException

class PdfSaveTask(
    private val activity: DocScanActivity,
    private val sourceUri: String,
    private val pdfPath: String
) {
    private var conversionFailed = false

    suspend fun openPdf(){
        conversionFailed = false
        withContext(Dispatchers.IO) {
            convertToPdf()
        }
        if (conversionFailed) return

        val message = "\nConversion complete. PDF saved at: $pdfPath"
        println(message)

        val file = File(pdfPath)
        val authority = "com.aldevan.solsavel.ringtone.files"
        // The authority must match a FileProvider declared in the manifest, or getUriForFile
        // throws IllegalArgumentException.
        val uri: Uri = FileProvider.getUriForFile(activity, authority, file)

        val intent = Intent(Intent.ACTION_VIEW)
        intent.setDataAndType(uri, "application/pdf")
        // Lets the receiving viewer read the content URI without needing storage permission of its
        // own.
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        activity.startActivity(intent)
    }

    private suspend fun convertToPdf() {
        // Obtain the external files directory, falling back to internal storage
        val pdfDir = activity.getExternalFilesDir("ScanDocuments") ?: run {
            File(activity.filesDir, "ScanDocuments")
        }
        pdfDir.mkdirs()
        val sourceFile = File(Uri.parse(sourceUri).path)

        // Cuts the name at the first dot, so scan.page.jpg becomes scan.pdf, and a name with no
        // dot such as scan becomes scan.pdf.
        val pdfFileName = sourceFile.name.let {
            val indexOfDot = it.indexOf('.')
            if (indexOfDot != -1) {
                it.substring(0, indexOfDot) + ".pdf"
            } else {
                "$it.pdf"
            }
        }
        val filePath = File(pdfDir, pdfFileName).absolutePath
        val pdfFile = File(filePath)
        // If the PDF file already exists, write into it directly
        if (pdfFile.exists()) {
            DocScanActivity.createPdf(activity, sourceUri, filePath)
            return
        }

        // If not, create the file first, then write the PDF
        try {
            val created = pdfFile.createNewFile()
            if (created) {
                DocScanActivity.createPdf(activity, sourceUri, filePath)
            }
        } catch (e: IOException) {
            // The failure is logged, and openPdf does not open the viewer.
            e.printStackTrace()
            conversionFailed = true
        }
    }
}
