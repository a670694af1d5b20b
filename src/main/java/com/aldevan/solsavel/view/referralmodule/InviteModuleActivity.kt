package com.aldevan.solsavel.view.referralmodule

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ShareCompat
import app.actions.DispatchLambda
import app.campaign.CampaignModel
import app.common.dialer.ui.base.BaseActivity
import app.ui.callbacks.InviteModuleClickListener
import app.ui.callbacks.ResultHandler
import calendar.CalendarEventsBinding
import com.aldevan.solsavel.remote.ApiUtils
import com.aldevan.solsavel.remote.subscribeNewResponse
import com.aldevan.solsavel.ringtone.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import util.showToast
import java.net.URLEncoder

/**
 * The invite screen (drawer, and the dashboard for INR users): a share target sends an invite text
 * with the app's short link through a chooser, WhatsApp, Facebook or Twitter. The buttons are
 * InviteModuleClickListener variants; the short-link request reports through ResultHandler and
 * DispatchLambda kind 11, which stores [shortUrl] and shares.
 */
class InviteModuleActivity : BaseActivity() {

    @JvmField
    var binding: CalendarEventsBinding? = null

    /** The shortened invite link; once set, later shares reuse it. */
    @JvmField
    var shortUrl: String? = null

    companion object {
        const val REQUEST_CODE: Int = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = layoutInflater.inflate(R.layout.activity_invite_module, null)
        binding = CalendarEventsBinding(root, root.findViewById<ProgressBar>(R.id.inviteModuleProgressBar))
        setContentView(root)
        root.findViewById<Toolbar>(R.id.toolbarInvite)!!.setNavigationOnClickListener(InviteModuleClickListener(this, 0))
        val buttons = intArrayOf(R.id.lblMore, R.id.imgMoreOptions, R.id.btnInviteFriends, R.id.lblWhatsapp,
            R.id.imgWhatsapp, R.id.lblFacebook, R.id.imgFacebook, R.id.lblTwitter, R.id.imgTwitter)
        buttons.forEachIndexed { index, id ->
            root.findViewById<View>(id)!!.setOnClickListener(InviteModuleClickListener(this, index + 1))
        }
    }

    /** Shares through [medium], first fetching the short link when there is none yet. */
    fun shareCampaign(medium: CampaignModel) {
        val link = shortUrl
        if (link != null) {
            shareCampaign(medium, this)
            return
        }
        val userId = getSharedPreferences("PlusYouPreferences", Context.MODE_PRIVATE).getString("uid", "")
        val longLink = "https://play.google.com/store/apps/details?id=com.aldevan.solsavel.ringtone&referrer=" +
            URLEncoder.encode(URLEncoder.encode("utm_source=invite&utm_medium=" + userId + "&utm_term=solsavel&utm_campaign=invite", "utf-8"), "utf-8")
        val request = ApiUtils.getPLusYouClubApiService("https://www.shortlinks.example/")
            .getShortenedLink(URLEncoder.encode(longLink, "utf-8"))
        subscribeNewResponse(
            request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { ResultHandler(this, 0).invoke(it) }
                .doOnSuccess { ResultHandler(this, 1).invoke(it) }
                .doOnError { ResultHandler(this, 2).invoke(it) },
        ) { response -> DispatchLambda(11, this, medium).invoke(response) }
    }

    /** Sends the invite text with [shortUrl] to the app of [medium]; MORE opens the chooser for every app. */
    fun shareCampaign(medium: CampaignModel, context: Context) {
        val message = "Personalize your incoming calls with Solsavel! \n\n" +
            "Set video ringtones for your incoming calls with the SolsaVel App. Download it now!\n\n" +
            (shortUrl ?: "")
        val packageName = when (medium) {
            CampaignModel.WHATSAPP -> "com.whatsapp"
            CampaignModel.FACEBOOK -> "com.facebook.katana"
            CampaignModel.TWITTER -> "com.twitter.android"
            else -> null
        }
        val shareIntent = ShareCompat.IntentBuilder(context)
            .setText(message)
            .setType("text/plain")
            .setChooserTitle("Invite")
            .intent
        shareIntent.`package` = packageName
        if (shareIntent.resolveActivity(context.packageManager) != null) {
            try {
                startActivity(Intent.createChooser(shareIntent, "Select App"))
            } catch (e: ActivityNotFoundException) {
                showToast(this, "App not installed.", 24, {}, 8)
            }
        } else {
            showToast(this, "App not installed.", 24, {}, 8)
        }
    }
}
