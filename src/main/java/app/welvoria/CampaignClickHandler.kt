/*
 * Handles a click on a campaign by branching on the ordinal of its campaign type. Ordinal 2 strips
 * line breaks from the campaign URL, appends the stored uid as a sub1 parameter and requests a
 * shortened link on the IO scheduler. Three ShortLinkStepCallback stages are then chained on the
 * main thread before ShareUrlCallback receives the result. Ordinal 0 loads the campaign URL as a
 * bitmap with Glide and hands it to ShareImageTarget. Ordinal 1 passes the URL to the activity's
 * handleCampaignUrl, and any other ordinal does nothing.
 */
package app.welvoria

import android.content.Context
import androidx.viewpager2.widget.ViewPager2
import kotlin.jvm.internal.Lambda
import com.bumptech.glide.Glide
import com.aldevan.solsavel.model.CampaignCLickModel
import com.aldevan.solsavel.remote.ApiUtils
import com.aldevan.solsavel.remote.subscribeNewResponse
import com.aldevan.solsavel.view.welvoRia.CampaignsDetailsActivity
import app.welvoria.DownloadResultHandler as ShortLinkStepCallback
import adapters.FunctionConsumer
import io.reactivex.android.schedulers.AndroidSchedulers as MainThreadScheduler
import proto.messages.FileUtils
import io.reactivex.schedulers.Schedulers as SchedulerRegistry
import singles.CallbackSingle
import io.reactivex.Single

/**
 * Extends Lambda with arity 1, so an instance can be passed wherever a (CampaignCLickModel) ->
 * Unit callback is expected.
 */
class CampaignClickHandler(private val activity: CampaignsDetailsActivity) : Lambda<Unit>(1), (CampaignCLickModel) -> Unit {


    override fun invoke(campaignCLickModel: CampaignCLickModel) {
        val campaignType = campaignCLickModel.campaignType
        // A null campaign type throws here, before any branch runs.
        val ordinal = campaignType!!.ordinal
        var imageUrl = campaignCLickModel.campaignUrl
        if (ordinal == 2) {
            // Carriage returns and line feeds are removed before the URL is used, so "a", CR, LF,
            // "b" becomes "ab"; a null URL stays null.
            imageUrl = imageUrl?.replace("\r", "")?.replace("\n", "")
            val sharedPref = activity.applicationContext
                    ?.getSharedPreferences("PlusYouPreferences", Context.MODE_PRIVATE)
            val url = imageUrl
            val link = FileUtils.appendParam(url, "&sub1=", sharedPref?.getString("uid", ""))

            val repository = ApiUtils.getPLusYouClubApiService("https://www.linkservice.example/")
            val request = repository.getShortenedLink(link).subscribeOn(SchedulerRegistry.io())
            val observedRequest = request.observeOn(MainThreadScheduler.mainThread())
            val withFirstCallback = CallbackSingle(
                    observedRequest, FunctionConsumer(ShortLinkStepCallback(activity, 0), 18), 1)
            val withSecondCallback = CallbackSingle(
                    withFirstCallback, FunctionConsumer(ShortLinkStepCallback(activity, 1), 19), 2)
            // ShareUrlCallback is given url, the stripped campaign URL without the sub1 parameter,
            // alongside the chained request.
            CallbackSingle(withSecondCallback, FunctionConsumer(ShortLinkStepCallback(activity, 2), 20), 0)
                    .subscribeNewResponse(ShareUrlCallback(activity, url))
        } else if (ordinal == 0) {
            // Both URLs are only set while the activity's binding is attached
            var shareUrl: String? = null
            val binding = activity.binding
            if (binding != null) {
                (binding.thirdView as ViewPager2).currentItem
                shareUrl = imageUrl
            }
            val requestBuilder = Glide.with(activity.applicationContext)
                    .asBitmap()
            var loadUrl: String? = null
            val currentBinding = activity.binding
            if (currentBinding != null) {
                (currentBinding.thirdView as ViewPager2).currentItem
                loadUrl = imageUrl
            }
            requestBuilder.load(loadUrl)
                    .into(ShareImageTarget(activity, shareUrl))
        } else if (ordinal == 1) {
            activity.handleCampaignUrl(campaignCLickModel.campaignUrl, null)
        }
    }

}
