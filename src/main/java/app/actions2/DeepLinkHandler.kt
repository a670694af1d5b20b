/*
 * Turns a callback on the splash screen into navigation, with kind choosing between reporting a
 * load error, opening a video and handling a deep link. The secondary constructor fixes kind to 5,
 * which reaches the deep-link branch. That path reads query parameters from the activity's
 * launching intent and stores them in activity fields. It then records a tracking event both in
 * the application and through the remote repository. Finally it starts the player over a built
 * back stack and finishes the splash screen.
 */
package app.actions2

import com.aldevan.solsavel.ringtone.binary.common.DialerApplication
import android.content.ComponentName
import android.content.Intent
import androidx.core.app.TaskStackBuilder
import com.aldevan.solsavel.incallui.Splashscreen
import com.aldevan.solsavel.remote.Repositories
import com.aldevan.solsavel.view.NewVideoPlayerActivity
import app.types.VideoType
import java.io.Serializable
import org.json.JSONException
import org.json.JSONObject

class DeepLinkHandler(private val activity: Splashscreen, private val url: String?, private val kind: Int) : (Any?) -> Unit {

    constructor(url: String?, activity: Splashscreen) : this(activity, url, 5)

    /**
     * Kinds 0, 1, 2 and 4 cast the argument to a Throwable, and kind 3 ignores it. Any other kind,
     * including 5, runs openDeepLink.
     */
    override fun invoke(p0: Any?) {
        return when (kind) {
            0 -> showError(p0 as Throwable?)
            1 -> showError(p0 as Throwable?)
            2 -> showError(p0 as Throwable?)
            3 -> openVideo()
            4 -> showError(p0 as Throwable?)
            else -> openDeepLink()
        }
    }

    private fun showError(error: Throwable?) {
        activity.showLoadError(url, error?.message, "")
    }

    private fun openVideo() {
        activity.openVideoFromNotification(activity.pendingSource, activity.pendingTitle, url, false)
    }

    private fun openDeepLink() {
        // Only a url with this fixed prefix is handled as a deep link. A null url or any other url
        // opens the gallery video path instead.
        if (url != null && url.startsWith("flickstree")) {
            activity.pendingMessage = activity.intent.data?.getQueryParameter("uniq_id")
            // Only these two api_method values set lastUrl. Any other value leaves the earlier
            // lastUrl in place, and that value also decides videoType below.
            var multiClick = activity.intent.data?.getQueryParameter("api_method")
            if (multiClick == "NOW_YOU_KNOW_VERTICAL_VIDEOS") {
                activity.lastUrl = "Now You Know Vertical"
            } else if (multiClick == "CHAT_STORIES_VIDEOS") {
                activity.lastUrl = "Chat Stories"
            }
            (activity.application as DialerApplication).trackVideoEvent(activity.lastFileName, activity.lastUrl, activity.pendingMessage, "Deep_Link_Click")
            try {
                val apiEvent: JSONObject = JSONObject()
                apiEvent.put("Ringtone_name", activity.lastFileName)
                apiEvent.put("Category", activity.lastUrl)
                apiEvent.put("Video_id", activity.pendingMessage)
                Repositories.getInstance().postApiEvent(activity, "Deep_Link_Click", apiEvent)
            } catch (ex: JSONException) {
                ex.printStackTrace()
            }
            val extraVideoType: Serializable? = if (activity.lastUrl?.equals("Chat Stories")!!) {
                VideoType.CHATSTORY
            } else if (activity.lastUrl?.equals("Now You Know Vertical")!!) {
                VideoType.NYK
            } else {
                null
            }
            val create: TaskStackBuilder = TaskStackBuilder.create(activity)
            val intent: Intent = Intent(activity.applicationContext, NewVideoPlayerActivity::class.java).putExtra("getVideoID", activity.pendingMessage).putExtra("hlslink", activity.pendingSource).putExtra("VideoName", activity.lastFileName).putExtra("thumbnail", activity.pendingSource).putExtra("Category", activity.lastUrl).putExtra("videoType", extraVideoType).putExtra("fromNotification", true)
            // An explicit intent already carries its component, so resolving is only a fallback.
            // When nothing resolves, addParentStack is skipped and only the player intent is
            // started.
            var component: ComponentName? = intent.component
            if (component == null) {
                component = intent.resolveActivity(activity.packageManager)
            }
            if (component != null) {
                create.addParentStack(component)
            }
            create.addNextIntent(intent)
            create.startActivities()
            // Finishing removes the splash screen once the new stack has been started.
            activity.finish()
        } else {
            activity.openVideoFromNotification(activity.pendingSource, activity.pendingTitle, "GalleryVideos", false)
        }
    }
}
