/*
 * Adapts one captured target to several callback interfaces at once: an RxJava consumer, an
 * activity-result callback, a window-insets listener, a Play services task listener, UriCallback
 * and the report-sender listener. Each instance pairs a target with an integer kind that is fixed
 * at construction. The accept, activity-result and insets callbacks switch on that kind to pick
 * which cast and which handling apply. The task, URI and report callbacks, and f, ignore kind and
 * cast the target straight to one type. Casts only fail when a callback fires, so whoever builds
 * an instance must match the kind to the target.
 */
package app.dispatch2

import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.activity.result.ActivityResult
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import com.aldevan.solsavel.ringtone.binary.common.DialerApplication
import com.google.android.exoplayer2.extractor.FlacStreamMetadata
import com.aldevan.solsavel.incallui.Splashscreen
import com.aldevan.solsavel.remote.Repositories
import com.aldevan.solsavel.ringtone.R
import com.aldevan.solsavel.view.aiVideoEditor.AiVideoPicker
import com.aldevan.solsavel.view.aiVideoEditor.videoEditor.TrimView.ui.ActVideoTrimmerCopy
import com.aldevan.solsavel.view.dashboard.DashVideoLibraryActivity
import com.aldevan.solsavel.view.docScanner.activities.DocScanActivity
import com.aldevan.solsavel.view.onetimePurchase.OneTimePurchaseActivity
import com.aldevan.solsavel.workmanager.BasicAPIWorker
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import answer.sms.SpamReportFragment
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams
import app.actions.DispatchLambda
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import listeners.UriCallback
import org.json.JSONObject
import app.prefs.PreferenceStore
import ui.purchase.PurchaseUiUpdater
import app.actions2.DeepLinkHandler
import app.actions2.ResponseHandler
import app.actions2.UrlLoadAction
import com.google.android.exoplayer2.util.Util
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.activity.result.ActivityResultCallback

/**
 * Routes callbacks of several listener types to the captured [target]; [kind] selects how the
 * target is handled.
 */
class CallbackDispatcher(@JvmField val target: Any, val kind: Int) :
    io.reactivex.functions.Consumer<Any?>, ActivityResultCallback<Any?>, OnApplyWindowInsetsListener, OnCompleteListener<String>, UriCallback, app.blocking.ReportSender.Listener {

    /**
     * The kind value picks the cast, so a target of the wrong type for its kind throws
     * ClassCastException. Any kind not listed, including those used by the other callbacks, falls
     * to the one-argument function branch.
     */
    override fun accept(value: Any?) {
        // Several kinds share a branch: 1 and 2 go to DispatchLambda, 11 and 14 to UrlLoadAction,
        // 21 to ResponseHandler, and 16 to 20 plus 22 to DeepLinkHandler; the other listed kinds
        // call the target as a plain function.
        when (kind) {
            1 -> (target as DispatchLambda).invoke(value)
            2 -> (target as DispatchLambda).invoke(value)
            0 -> (target as (Any?) -> Any?).invoke(value)
            10 -> (target as (Any?) -> Any?).invoke(value)
            11 -> (target as UrlLoadAction).invoke(value)
            12 -> (target as (Any?) -> Any?).invoke(value)
            13 -> (target as (Any?) -> Any?).invoke(value)
            14 -> (target as UrlLoadAction).invoke(value)
            15 -> (target as (Any?) -> Any?).invoke(value)
            16 -> (target as DeepLinkHandler).invoke(value)
            17 -> (target as DeepLinkHandler).invoke(value)
            18 -> (target as DeepLinkHandler).invoke(value)
            19 -> (target as DeepLinkHandler).invoke(value)
            20 -> (target as DeepLinkHandler).invoke(value)
            21 -> (target as ResponseHandler).invoke(value)
            22 -> (target as DeepLinkHandler).invoke(value)
            23 -> (target as (Any?) -> Any?).invoke(value)
            24 -> (target as (Any?) -> Any?).invoke(value)
            else -> (target as (Any?) -> Any?).invoke(value)
        }
    }

    /**
     * Kind 3 reads a permission-grant map, kinds 5 and 9 read an ActivityResult, and every other
     * kind is handled as the purchase screen; the result is cast to match its kind, so a result of
     * the wrong shape throws.
     */
    override fun onActivityResult(result: Any?) {
        when (kind) {
            3 -> {
                val picker = target as AiVideoPicker
                val grants = result as Map<*, *>
                var readPermission = false
                var writePermission = false
                var videoReadPermission = false
                // A permission missing from the map stays false, and a value that is not a Boolean
                // throws on the cast.
                for (entry in grants.entries) {
                    if (entry.key == "android.permission.READ_EXTERNAL_STORAGE") {
                        readPermission = entry.value as Boolean
                    }
                    if (entry.key == "android.permission.WRITE_EXTERNAL_STORAGE") {
                        writePermission = entry.value as Boolean
                    }
                    if (entry.key == "android.permission.READ_MEDIA_VIDEO") {
                        videoReadPermission = entry.value as Boolean
                    }
                }
                // From Q on, either the read grant or the video-read grant is enough; below Q,
                // read also needs write. Example: below Q with read true, write false and video
                // false, nothing is called.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    if (readPermission || videoReadPermission) {
                        picker.onPermissionsGranted()
                    }
                } else if ((readPermission && writePermission) || videoReadPermission) {
                    picker.onPermissionsGranted()
                }
            }
            5 -> {
                val activity = target as DocScanActivity
                val activityResult = result as ActivityResult
                // Only a result code of -1 continues; any other code leaves without touching
                // storage.
                if (activityResult.resultCode == -1) {
                    val imageUri = activityResult.data?.extras?.getParcelable<Uri>("scannedResult")
                    // Falls back to the internal files directory when no external directory is
                    // returned. The directory is created before the URI is checked, so it exists
                    // even when no image came back.
                    var storageDir = activity.getExternalFilesDir("ScanDocuments")
                    if (storageDir == null) {
                        storageDir = activity.filesDir
                        if (storageDir == null) return
                    }
                    storageDir.mkdirs()
                    if (imageUri == null) return
                    // Each copy is named from the current time in milliseconds.
                    val file = File(storageDir, "scanned_" + System.currentTimeMillis() + ".jpg")
                    try {
                        // The stream is opened through the application's content resolver rather
                        // than the activity's. Both streams are closed by use, and an IOException
                        // is only printed.
                        val inputStream = DialerApplication.instance.contentResolver.openInputStream(imageUri)
                        inputStream.use {
                            FileOutputStream(file).use { output -> inputStream!!.copyTo(output) }
                        }
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
            }
            9 -> {
                val splash = target as Splashscreen
                val activityResult = result as ActivityResult
                if (activityResult.resultCode == -1) {
                    // The same event name and fields go both to Firebase Analytics and, as JSON,
                    // to the repository's API event call.
                    val params = Bundle().apply {
                        putString("DialogName", "splash_dialer_allowed")
                        putBoolean("is_default_set", true)
                    }
                    (splash.application as DialerApplication).firebaseAnalytics
                        .logEvent("Default_Dialer", params)
                    val json = JSONObject()
                    json.put("DialogName", "splash_dialer_allowed")
                    json.put("is_default_set", true)
                    Repositories.getInstance().postApiEvent(splash as Context, "Default_Dialer", json)
                    // On success, onboarding is shown before background work is scheduled.
                    splash.showOnboardingDelayed()
                    splash.scheduleBackgroundWork()
                } else {
                    // On any other result the preference store is updated instead of sending the
                    // events. Background work is still scheduled, so both branches end the same
                    // way.
                    PreferenceStore(splash).update()
                    splash.scheduleBackgroundWork()
                }
            }
            else -> {
                // Every kind not listed above lands here, so the target must be a
                // OneTimePurchaseActivity. On result -1, the purchase UI update is posted to the
                // UI thread.
                val activity = target as OneTimePurchaseActivity
                val activityResult = result as ActivityResult
                if (activityResult.resultCode == -1) {
                    activity.runOnUiThread(PurchaseUiUpdater(activity, 1))
                }
            }
        }
    }

    /**
     * Kind 4 adjusts the dashboard library screen and any other kind adjusts the trimmer screen;
     * both branches return consumed insets.
     */
    override fun onApplyWindowInsets(view: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        when (kind) {
            4 -> {
                val activity = target as DashVideoLibraryActivity
                val insets = windowInsets.getInsets(7)
                val topInset = insets.top
                val bottomInset = insets.bottom
                // Both toolbar reads go through the nullable binding, so a missing binding skips
                // the margin change.
                val layoutParams = activity.binding?.let { (it.toolbar as Toolbar).layoutParams }
                // Only ConstraintLayout params take the margin; other params give null here.
                val params: ViewGroup.MarginLayoutParams? = layoutParams as? LayoutParams
                // The toolbar's top margin becomes the top inset; for example, a top inset of 63
                // gives a topMargin of 63.
                params?.topMargin = topInset
                val toolbar: View? = activity.binding?.let { it.toolbar as Toolbar }
                toolbar?.layoutParams = params
                val binding = activity.binding
                if (binding != null) {
                    val constraintLayout: View = binding.rootLayout as ConstraintLayout
                    // Only the bottom padding changes, to the bottom inset. Left, top and right
                    // are read back from the same root layout, with 0 if the binding has become
                    // null.
                    constraintLayout.setPadding(
                        constraintLayout.paddingLeft,
                        activity.binding?.let { (it.rootLayout as ConstraintLayout).paddingTop } ?: 0,
                        activity.binding?.let { (it.rootLayout as ConstraintLayout).paddingRight } ?: 0,
                        bottomInset,
                    )
                }
            }
            else -> {
                val activity = target as ActVideoTrimmerCopy
                val insetsImpl = windowInsets
                val topInset = insetsImpl.getInsets(7).top
                val bottomInset = insetsImpl.getInsets(7).bottom
                // Each view is looked up by id and skipped if absent. The top inset pads the
                // toolbar, and the bottom inset pads the two duration labels.
                val rltToolbar: View? = activity.findViewById<RelativeLayout>(R.id.rltToolbar)
                if (rltToolbar != null) {
                    rltToolbar.setPadding(rltToolbar.paddingLeft, topInset, rltToolbar.paddingRight, rltToolbar.paddingBottom)
                }
                val txtStart = activity.findViewById<View>(R.id.txt_start_duration)
                val txtEnd = activity.findViewById<View>(R.id.txt_end_duration)
                if (txtStart != null) {
                    txtStart.setPadding(txtStart.paddingLeft, txtStart.paddingTop, txtStart.paddingRight, bottomInset)
                }
                if (txtEnd != null) {
                    txtEnd.setPadding(txtEnd.paddingLeft, txtEnd.paddingTop, txtEnd.paddingRight, bottomInset)
                }
            }
        }
        // Returning consumed insets means child views are not handed the same insets to apply
        // again.
        return WindowInsetsCompat.CONSUMED
    }

    // Converts a time in microseconds to a position, clamped to the valid range.
    fun f(value: Long): Long {
        // The value is multiplied before it is divided, which keeps precision. Example: 2,000,000
        // microseconds at a 44,100 Hz sample rate gives 88,200, which is then clamped to between 0
        // and totalSamples minus 1.
        val mediaCodecAudioRenderer = target as FlacStreamMetadata
        return Util.constrainValue(value * mediaCodecAudioRenderer.sampleRate / 1000000L, 0L, mediaCodecAudioRenderer.totalSamples - 1)
    }

    /** The report sent from SpamReportFragment (kind 28) is done: the sheet closes. */
    override fun onBlockComplete(uri: Uri?) = onUriDismiss(uri)

    /**
     * kind is not checked: any call casts the target to SpamReportFragment and closes it, and
     * onBlockComplete reaches the same path.
     */
    override fun onUriDismiss(uri: Uri?) {
        (target as SpamReportFragment).dismiss()
    }

    override fun onComplete(task: Task<String>) {
        val worker = target as BasicAPIWorker
        // A failed task is ignored. The result is read only after the success check, since reading
        // it from a failed task throws.
        if (!task.isSuccessful) return
        worker.handleTaskResult(task.result)
    }
}
