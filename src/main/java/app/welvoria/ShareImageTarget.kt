package app.welvoria

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.widget.Toast
import androidx.core.content.FileProvider
import com.aldevan.solsavel.remote.Repositories
import com.aldevan.solsavel.ringtone.constants.Constants
import com.aldevan.solsavel.view.welvoRia.CampaignsDetailsActivity
import com.aldevan.solsavel.ringtone.binary.common.DialerApplication
import org.json.JSONObject
import androidx.core.app.ShareCompat
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import java.io.File

class ShareImageTarget
    (private val activity: CampaignsDetailsActivity, private val imageUrl: String?) : CustomTarget<Bitmap>() {

    // The target keeps no reference to the bitmap, so there is nothing to release when the load is
    // cleared.
    override fun onLoadCleared(placeholder: Drawable?) {
    }

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        val image = resource as Bitmap
        try {
            val bundle = Bundle()
            bundle.putString("image_url", imageUrl)
            (activity.application as DialerApplication).firebaseAnalytics
                .logEvent("EventCampaignShareImage", bundle)
            val eventProperties = JSONObject()
            eventProperties.put("image_url", imageUrl)
            Repositories.getInstance()
                .postApiEvent(
                    activity,
                    "EventCampaignShareImage",
                    eventProperties
                )
            val path = activity.saveBitmap(image)

            val mURI: Uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                FileProvider.getUriForFile(
                    activity,
                    Constants.get()!!.fileProviderAuthority,
                    File(path)
                )
            } else {
                Uri.fromFile(File(path))
            }

            val intent: Intent
            val shareIntent = ShareCompat.IntentBuilder(activity)
            shareIntent.setStream(mURI)
            (shareIntent.intent as Intent).type = "image/*"
            shareIntent.setChooserTitle("Share Campaign...")
            intent = shareIntent.intent
            // Grants the receiving app read access to the content Uri; assigning flags replaces
            // any flags set before.
            intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            // When no app can take the share, nothing is shown.
            if (intent.resolveActivity(activity.packageManager) != null) {
                activity.startActivity(Intent.createChooser(intent, "Select App"))
            }
        } catch (ex: ActivityNotFoundException) {
            // Raised when startActivity finds no activity for the chooser.
            Toast.makeText(activity, "Something went wrong", Toast.LENGTH_SHORT).show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
