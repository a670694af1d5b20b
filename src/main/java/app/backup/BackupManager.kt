/*
 * Shows a progress dialog and reports backup and restore results to Firebase Analytics and to
 * Repositories.postApiEvent. In the companion, it packs a list of files into a zip in the cache
 * directory and passes the zip to DriveBackupCoroutine for the Drive steps. showProgress must run
 * before setProgressVisible, because it creates the dialog that setProgressVisible shows or
 * dismisses. zipAndUpload blocks its calling thread until the zipping and both Drive steps end.
 */
package app.backup

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.widget.TextView
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.appcompat.app.AlertDialog
import app.holder.BundleFactory
import app.ui2.BackupAction
import com.aldevan.solsavel.remote.Repositories
import com.aldevan.solsavel.ringtone.R
import com.aldevan.solsavel.ringtone.binary.common.DialerApplication
import com.aldevan.solsavel.view.BackupActivity
import com.google.api.services.drive.Drive
import kotlinx.coroutines.runBlocking
import org.json.JSONException
import org.json.JSONObject
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.ArrayList
import java.util.concurrent.Executors
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.jvm.internal.Ref

class BackupManager(val context: Context) {

    var progressDialog: AlertDialog? = null
    val executor = Executors.newSingleThreadExecutor()
    var scope: LifecycleCoroutineScope? = null

    fun showProgress(s: String) {
        val builder = AlertDialog.Builder(context)
        builder.setView(R.layout.template_progressbar)
        progressDialog = builder.create()
        progressDialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the dialog spans the window width and is
        // as tall as its content.
        progressDialog?.window?.setLayout(-1, -2)
        progressDialog?.window?.setElevation(3f)
        // Installs the content view now without showing the dialog; findViewById on an AlertDialog
        // finds nothing before that, so the message below would not be set.
        progressDialog?.create()
        val mTextview = progressDialog?.findViewById<TextView?>(R.id.loading_msg)
        mTextview?.text = s
    }

    fun logDriveEvent(action: BackupAction, response: String) {
        val bundle = Bundle()
        // The when has no else, so each new BackupAction value needs its own label here.
        val type = when (action) {
            BackupAction.BACKUP -> "Backup"
            BackupAction.RESTORE -> "Restore"
        }
        bundle.putString("Drive_Type", type)
        bundle.putString("Drive_Response", response)
        try {
            val mFirebaseAnalytics =
                ((context as BackupActivity).application as DialerApplication).firebaseAnalytics
            mFirebaseAnalytics.logEvent("Drive_Backup_Restore", bundle)
            val jsonObject = JSONObject()
            jsonObject.put("Drive_Type", type)
            jsonObject.put("Drive_Response", response)

            val repository = Repositories.getInstance()
            repository.postApiEvent(
                context,
                "Drive_Backup_Restore",
                jsonObject
            )

        } catch (e: JSONException) {
            e.printStackTrace()
        }

    }

    fun setProgressVisible(visible: Boolean) {
        // Before showProgress the dialog is null, and both calls do nothing.
        if (visible) progressDialog?.show()
        else progressDialog?.dismiss()
    }

    companion object {
        /**
         * Returns true only when every source is zipped and both Drive steps finish without an
         * exception; any exception thrown inside the try yields false.
         */
        fun zipAndUpload(
            manager: BackupManager,
            drive: Drive,
            sources: ArrayList<String>,
            fileType: String
        ): Boolean {
            var fos: FileOutputStream? = null
            var zos: ZipOutputStream? = null
            // externalCacheDir is null when shared storage is unavailable, so the app's internal
            // cache is used instead.
            val dest = manager.context.externalCacheDir ?: manager.context.cacheDir
            dest?.mkdirs()

            val zipNameRef = Ref.ObjectRef<String>()
            // The name is held in a Ref so DriveBackupCoroutine receives the same name as the
            // local file.
            zipNameRef.element = BundleFactory.fileName("Solsavel", fileType, ".zip")

            val zipFile = File(dest, zipNameRef.element)
            zipFile.createNewFile()
            fos = FileOutputStream(zipFile, false)
            zos = ZipOutputStream(BufferedOutputStream(fos))

            try {
                val data = ByteArray(2048)
                var inputStream: BufferedInputStream
                var count: Int
                for (src in sources) {
                    val sourceFile = File(src)
                    inputStream = BufferedInputStream(
                        FileInputStream(src, ), 2048)
                    // use closes each source file even when a read or write throws.
                    inputStream.use {
                        // Entries carry only the file name, so two sources with the same name in
                        // different folders make putNextEntry throw ZipException, and the method
                        // returns false.
                        zos.putNextEntry(ZipEntry(sourceFile.name))
                        count = 0
                        while (inputStream.read(data).also {count = it} >= 0)
                            zos.write(data, 0, count)
                    }
                }
                // The zip is whole before the upload reads it. runBlocking holds the calling thread
                // until both Drive steps finish; the finally block closes the zip only after that.
                zos.finish()
                zos.flush()
                runBlocking(EmptyCoroutineContext) { DriveBackupCoroutine(
                    this, manager, drive, zipNameRef, zipFile
                ) }

            } catch (e: Exception) {
                e.printStackTrace()
                // the zip or the Drive upload failed: the caller reports it
                return false
            } finally {
                zos.closeEntry()

                zos.finish()
                zos.close()
                fos.flush()
                fos.close()
            }
            return true
        }
    }
}
