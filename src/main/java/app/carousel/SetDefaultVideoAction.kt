/*
 * Runs the set-as-default step for the activity's selected video. It stores the key and default
 * URI through the database helper, then reports a tracking event and an API event. After that it
 * closes the dialog, clears the processing flag and schedules a delayed follow-up. It sends a like
 * only for non-gallery videos.
 */
package app.carousel

import android.os.Handler
import com.aldevan.solsavel.remote.Repositories
import com.aldevan.solsavel.ringtone.database.Database
import com.aldevan.solsavel.view.LikeView
import com.aldevan.solsavel.view.dashboard.DashVideoLibraryActivity
import kotlin.jvm.internal.Lambda
import com.aldevan.solsavel.ringtone.binary.common.DialerApplication
import org.json.JSONException
import org.json.JSONObject

/**
 * It extends Lambda with arity 0 and implements () -> Unit, so an instance can be passed wherever
 * a no-argument callback is expected.
 */
internal class SetDefaultVideoAction(
        private val activity: DashVideoLibraryActivity, private val key: String, private val defaultUri: String)
    : Lambda<Unit>(0), () -> Unit {

    override fun invoke() {
        Database.get(activity).getDatabaseHelper(activity).videoToAllContacts(key, defaultUri)
        (activity.application as DialerApplication).trackVideoEvent(activity.selectedVideo!!.name,
                if (activity.isGalleryVideo) "Gallery_Video" else activity.selectedVideo!!.category,
                activity.selectedVideo!!.uniq_id, "Set_as_Default")
        try {
            val jsonObject = JSONObject()
            // The name is left blank for gallery videos and for null names.
            jsonObject.put("Ringtone_name",
                    if (activity.selectedVideo!!.name != null && !activity.isGalleryVideo) activity.selectedVideo!!.name else "")
            jsonObject.put("Category", if (activity.isGalleryVideo) "Gallery_Video" else activity.selectedVideo!!.category)
            jsonObject.put("Video_id", activity.selectedVideo?.uniq_id ?: "")
            Repositories.getInstance().postApiEvent(activity, "Set_as_Default", jsonObject)
        } catch (e: JSONException) {
            // A JSON failure skips only the API event, and the steps after it still run.
            e.printStackTrace()
        }
        activity.dialog?.dismiss()
        activity.isProcessing = false
        // Handler() binds to the calling thread's looper, so DelayedAction runs on that thread 300
        // ms later.
        Handler().postDelayed(DelayedAction(activity, 2), 300)
        // Gallery videos are not liked
        if (!activity.isGalleryVideo) {
            val like = LikeView(activity)
            like.setVideoInfo(activity.videoKey, activity.selectedVideo?.name, activity.selectedVideo?.category)
            like.sendLikeAction("ADD_LIKE")
        }
    }
}
