/*
 * A parameterless function (() -> Unit) that applies a video to all contacts. It writes filePath
 * and uniqId through the database helper's videoToAllContacts, then dismisses the dialog. It then
 * logs a "Set_as_Default" event twice, once to Firebase Analytics and once through Repositories'
 * postApiEvent, with the same six fields. Finally it schedules MergeActionRunnable on a delay.
 */
package app.ui2

import android.os.Bundle
import android.os.Handler
import com.aldevan.solsavel.remote.Repositories
import com.aldevan.solsavel.ringtone.binary.common.DialerApplication
import com.aldevan.solsavel.ringtone.database.Database
import com.aldevan.solsavel.view.AudioVideoMerge
import org.json.JSONException
import org.json.JSONObject

class SetAsDefaultAction(
    val dialog: InfoDialogFragment,
    val activity: AudioVideoMerge,
    val filePath: String,
    val uniqId: String,
    val audioName: String?,
) : () -> Unit {

    override fun invoke() {
        // The database write happens first, so it is done before the dialog closes or any logging
        // runs.
        Database.get(activity).getDatabaseHelper(activity).videoToAllContacts(filePath, uniqId)
        dialog.dismiss()
        val logBundle = Bundle()
        // Ringtone_name and Video_id are always sent as empty strings in this event.
        logBundle.putString("Ringtone_name", "")
        logBundle.putString("Audio_name", audioName)
        logBundle.putString("Category", activity.category)
        // Any non-null audioUrl logs "Audio_Merged"; a null one logs "Original_Audio".
        logBundle.putString("GalleryVideowithAudio", if (activity.audioUrl != null) "Audio_Merged" else "Original_Audio")
        // The == true comparison treats a null isAudioType as false, which logs "Gallery_Audio".
        logBundle.putString("EventAudioType", if (activity.isAudioType == true) "Online_Audio" else "Gallery_Audio")
        logBundle.putString("Video_id", "")
        (activity.application as DialerApplication).firebaseAnalytics.logEvent("Set_as_Default", logBundle)
        try {
            val logData = JSONObject()
            logData.put("Ringtone_name", "")
            logData.put("Audio_name", audioName)
            logData.put("Category", activity.category)
            logData.put("GalleryVideowithAudio", if (activity.audioUrl != null) "Audio_Merged" else "Original_Audio")
            logData.put("EventAudioType", if (activity.isAudioType == true) "Online_Audio" else "Gallery_Audio")
            logData.put("Video_id", "")
            Repositories.getInstance().postApiEvent(activity, "Set_as_Default", logData)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        // Runs MergeActionRunnable one second later on this thread's Looper, so invoke must be called
        // on a thread that has one, such as the main thread.
        Handler().postDelayed(MergeActionRunnable(activity, 6), 1000)
    }

}
