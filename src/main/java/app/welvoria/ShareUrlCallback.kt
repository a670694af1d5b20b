/*
 * Handles the reply to a URL-shortening request by sharing a campaign message through the system
 * chooser. It is called with a Retrofit Response, and only HTTP 200 leads anywhere; other status
 * codes do nothing. On success it logs the share as an analytics event and as an API event, then
 * builds a text share intent.
 */
package app.welvoria

import android.content.Intent
import android.os.Bundle
import com.aldevan.solsavel.ringtone.binary.common.DialerApplication
import retrofit2.Response
import androidx.core.app.ShareCompat
import com.aldevan.solsavel.model.ShortenedUrlModel
import com.aldevan.solsavel.remote.Repositories
import com.aldevan.solsavel.view.welvoRia.CampaignsDetailsActivity
import org.json.JSONException
import org.json.JSONObject

class ShareUrlCallback(private val activity: CampaignsDetailsActivity, private val url: String?) :
    Function1<Response<*>, Unit> {

    override fun invoke(responseData: Response<*>) {
        val code = responseData.code()
        if (code == 200) {
            val shareContent: String
            val campaignName =  activity.campaignTitle
            // The body is cast to ShortenedUrlModel, and its shortUrl ends the message after a
            // blank line, following the campaign title.
            val shortenedUrlModel = responseData.body() as ShortenedUrlModel?
            shareContent = campaignName + " is simple amazing!! I loved this app, I know you will like it too. Click on the link and download the app now to check it out.\n\n" + shortenedUrlModel?.shortUrl
            try {
                val bundle = Bundle()
                bundle.putString("url", url)
                bundle.let {
                    (activity.application as DialerApplication).firebaseAnalytics.logEvent("EventCampaignShareUrl", bundle)
                }
                JSONObject().apply {
                    put("url", url)
                }.also {
                    Repositories.getInstance().postApiEvent(activity, "EventCampaignShareUrl", it)
                }
                val builder = ShareCompat.IntentBuilder(activity)
                val shareIntent = builder.intent
                builder.setText(shareContent)
                // The text is set on the builder and also put directly as EXTRA_TEXT on the
                // builder's intent.
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareContent as CharSequence)
                shareIntent.type = "text/*"
                builder.setChooserTitle("Share Campaign...")
                builder.intent
                    .also {
                        // Assigning flags replaces any set before with the read-URI permission
                        // alone.
                        it.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                        // The chooser opens only if some app can take the intent; otherwise the
                        // user sees nothing.
                        if (it.resolveActivity(activity.packageManager) != null) {
                            activity.startActivity(Intent.createChooser(it, "Select App"))
                        }
                    }
            } catch (e: JSONException) {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
