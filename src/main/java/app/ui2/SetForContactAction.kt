/*
 * A parameterless function that starts choosing contacts for a local gallery video. It logs a
 * "Set_for_Contact" event to Firebase Analytics and through Repositories' postApiEvent, with the
 * same fields as SetAsDefaultAction. It then opens SelectContactsActivity with the video's path
 * and ID, and dismisses the dialog last.
 */
package app.ui2

import android.content.Intent
import android.os.Bundle
import com.aldevan.solsavel.remote.Repositories
import com.aldevan.solsavel.ringtone.binary.common.DialerApplication
import com.aldevan.solsavel.view.AudioVideoMerge
import com.aldevan.solsavel.view.SelectContactsActivity
import org.json.JSONException
import org.json.JSONObject

/**
 * The parameter order differs from SetAsDefaultAction: here audioName comes before filePath.
 * Because both are strings, swapped positional arguments still compile.
 */
class SetForContactAction(
    val dialog: InfoDialogFragment,
    val activity: AudioVideoMerge,
    val audioName: String?,
    val filePath: String,
    val uniqId: String,
) : () -> Unit {

    override fun invoke() {
        val logBundle = Bundle()
        // Ringtone_name and Video_id are always empty strings in this event.
        logBundle.putString("Ringtone_name", "")
        logBundle.putString("Audio_name", audioName)
        logBundle.putString("Category", activity.category)
        logBundle.putString(
            "GalleryVideowithAudio",
            if (activity.audioUrl != null) "Audio_Merged" else "Original_Audio"
        )
        logBundle.putString(
            "EventAudioType",
            if (activity.isAudioType == true) "Online_Audio" else "Gallery_Audio"
        )
        logBundle.putString("Video_id", "")
        (activity.application as DialerApplication).firebaseAnalytics.logEvent(
            "Set_for_Contact", logBundle
        )

        try {
            val logData = JSONObject()
            logData.put("Ringtone_name", "")
            logData.put("Audio_name", audioName)
            logData.put("Category", activity.category)
            logData.put(
                "GalleryVideowithAudio",
                if (activity.audioUrl != null) "Audio_Merged" else "Original_Audio"
            )
            logData.put(
                "EventAudioType",
                if (activity.isAudioType == true) "Online_Audio" else "Gallery_Audio"
            )
            logData.put("Video_id", "")
            Repositories.getInstance().postApiEvent(activity, "Set_for_Contact", logData)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        val intent = Intent(activity, SelectContactsActivity::class.java)
        intent.putExtra("filePath", filePath)
        intent.putExtra("uniqId", uniqId)
        // The picker always receives an empty name, the fixed category "Gallery_Video" and
        // isLocalVideo set to true, whatever the activity's own category is.
        intent.putExtra("name", "")
        intent.putExtra("category", "Gallery_Video")
        intent.putExtra("isLocalVideo", true)
        activity.startActivity(intent)
        // The dialog is dismissed only after startActivity returns, so an exception from
        // startActivity leaves it showing.
        dialog.dismiss()
    }
}
