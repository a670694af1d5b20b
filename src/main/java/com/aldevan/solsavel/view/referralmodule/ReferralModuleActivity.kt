/*
 * Lets a user share an app-store install link through WhatsApp, Facebook, Twitter or any app, and
 * hosts the referral dashboard and form fragments. Every share button goes through onShareClicked.
 * It reloads the stored session and user id, sends a participating user without a session to
 * login, and otherwise calls shareReferralLink. That method logs the click, builds a store link
 * whose referrer carries the user id and the participate choice, and has it shortened once.
 * shareByTarget then wraps the cached short link in a message for the chosen medium. The
 * participate flag and the cached short link are shared state, and ticking or unticking the
 * checkbox clears the cache.
 */
package com.aldevan.solsavel.view.referralmodule

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.app.ShareCompat
import app.common.dialer.ui.base.BaseActivity
import com.aldevan.solsavel.remote.ApiUtils
import com.aldevan.solsavel.remote.Repositories
import com.aldevan.solsavel.remote.subscribeNewResponse
import com.aldevan.solsavel.ringtone.R
import com.aldevan.solsavel.ringtone.binary.common.DialerApplication
import com.aldevan.solsavel.ringtone.databinding.ActivityReferralModuleBinding
import app.ui.callbacks.ReferralDashboardFragment
import app.ui.callbacks.ReferralClickListener
import com.aldevan.solsavel.view.welvoRia.LoginActivity
import com.facebook.share.model.ShareLinkContent
import com.facebook.share.widget.ShareDialog
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.json.JSONException
import org.json.JSONObject
import app.campaign.CampaignModel as ShareCampaigns
import util.showToast
import java.net.URLEncoder

class ReferralModuleActivity : BaseActivity() {


    @JvmField
    var binding: ActivityReferralModuleBinding? = null
    /**
     * Mirrors the participate checkbox. It picks the referral or invite form of the referrer and
     * the share subject, and null counts as false.
     */
    var participate: Boolean? = null
    /**
     * Filled by loadSessionPrefs before each share. A null or empty session makes a participating
     * user log in first.
     */
    var sessionValue: String? = null
    /**
     * Becomes utm_medium in the referrer; if it is null, string concatenation writes the text
     * "null" there.
     */
    var userId: String? = null
    /**
     * Holds the shortened share URL returned by the link service, not a code. While it is null,
     * the next share requests a new short link.
     */
    @JvmField
    var referralCode: String? = null
    val welvoRia = ArrayList<ShareCampaigns>()
    companion object {
        @JvmField
        val DEFAULT_STATE: Int = 0
        const val REQUEST_CODE = 0
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityReferralModuleBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        // Called by hand with the launch intent, so a launch from a notification is logged on
        // first creation too, not only when a later intent arrives.
        onNewIntent(intent)
        loadSessionPrefs()
        binding?.toolbarReferral?.setNavigationOnClickListener {
            onBackPressed()
        }
        // Seeds participate from the checkbox's starting state, since the listener below fires
        // only on changes.
        participate = binding?.cbParticipateInReferral?.isChecked
        binding?.cbParticipateInReferral?.setOnCheckedChangeListener { _, isChecked ->
            participate = isChecked
            // The stored short link was made for the other choice, so the next share makes a new one.
            referralCode = null
        }
        // Each share option has a label and an icon, and both trigger the same medium.
        binding?.include4?.lblMore?.setOnClickListener {
            onShareClicked(ShareCampaigns.MORE)
        }
        binding?.include4?.imgMoreOptions?.setOnClickListener {
            onShareClicked(ShareCampaigns.MORE)
        }
        binding?.include4?.lblWhatsapp?.setOnClickListener {
            onShareClicked(ShareCampaigns.WHATSAPP)
        }
        binding?.include4?.imgWhatsapp?.setOnClickListener {
            onShareClicked(ShareCampaigns.WHATSAPP)
        }
        binding?.include4?.lblFacebook?.setOnClickListener {
            onShareClicked(ShareCampaigns.FACEBOOK)
        }
        binding?.include4?.imgFacebook?.setOnClickListener {
            onShareClicked(ShareCampaigns.FACEBOOK)
        }
        binding?.include4?.lblTwitter?.setOnClickListener {
            onShareClicked(ShareCampaigns.TWITTER)
        }
        binding?.include4?.imgTwitter?.setOnClickListener {
            onShareClicked(ShareCampaigns.TWITTER)
        }
        // The dashboard is added on every onCreate. The two listeners below swap the form or the
        // dashboard into the same container.
        supportFragmentManager.beginTransaction().add(R.id.fragInvite, ReferralDashboardFragment(), "fragInvite").commit()
        binding?.lblKnowMore?.setOnClickListener {
            supportFragmentManager.beginTransaction().replace(R.id.fragInvite, ReferralFormFragment(), "refer").commit()
        }
        binding?.ivReferDashboard?.setOnClickListener {
            supportFragmentManager.beginTransaction().replace(R.id.fragInvite, ReferralDashboardFragment(), "fragInvite").commit()
        }
        findViewById<View>(R.id.lblReferralHelp).setOnClickListener(ReferralClickListener(this, 4))
        findViewById<View>(R.id.lblReferralTerms).setOnClickListener(ReferralClickListener(this, 3))
    }

    override fun onResume() {
        super.onResume()
        (application as DialerApplication).trackScreen("ReferralScreen", "ReferralModuleActivity")
        // Runs on every resume, so each return to the screen records a screen view locally and to
        // the app's API. A JSONException while building params is only printed.
        try {
            val params = JSONObject()
            params.put("screen_name", "ReferralScreen")
            Repositories.getInstance().postApiEvent(this,"screen_view",params)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        if (intent.getBooleanExtra("fromNotification", false)) {
            Repositories.getInstance().setSubscriptionScreenEventLog(this, "EventGotoReferAndWin", null, "Notification_Click")
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        binding?.let {
            it.viewPagerReferral.unregisterOnPageChangeCallback(ReferralDialog())
        }
    }


    /** The share buttons' click listener (ReferralClickListener) calls it by this name. */
    fun shareReferral(item: ShareCampaigns) = onShareClicked(item)

    fun onShareClicked(item: ShareCampaigns) {
        // Preferences are read again on each click, so a login finished in LoginActivity counts
        // when the user returns and taps again.
        loadSessionPrefs()
        // Taking part in the referral program needs a logged-in session
        if (binding?.cbParticipateInReferral?.isChecked == true && sessionValue.isNullOrEmpty()) {
            // Only login starts here, not the share; the user has to tap a share button again
            // afterwards.
            val intent = Intent(this, LoginActivity::class.java)
            startActivity(intent)
        } else {
            // A user who is not taking part can share without a session, with whatever userId
            // holds.
            shareReferralLink(userId, item)
        }
    }


    fun shareReferralLink(senderId: String?, medium: ShareCampaigns) {
        try {
            var sharingString: String
            applicationContext?.let {
                val buttonName = medium.name
                try {
                    // The click is logged to Firebase Analytics first and then to the app's API. A
                    // JSONException skips only the API event, and the share still goes ahead.
                    val analyticsParams = Bundle().apply {
                        putString("ButtonName", buttonName ?: "NA")
                        putBoolean(
                            "Participate",
                            participate ?: false
                        )
                    }
                    (application as DialerApplication).firebaseAnalytics.logEvent("EventReferralButtonOnClicks", analyticsParams)
                    val apiParams = JSONObject().apply {
                        put("ButtonName", buttonName ?: "NA")
                        put(
                            "Participate",
                            participate ?: false
                        )
                    }
                    Repositories.getInstance().postApiEvent(this, "EventReferralButtonOnClicks", apiParams)
                } catch (e: JSONException) { e.printStackTrace() }
                val googlePlayStore = "https://play.google.com/store/apps/details?id=com.aldevan.solsavel.ringtone&referrer="
                // The referrer parameters are URL-encoded twice
                val dlink = if (participate == true) {
                    googlePlayStore + URLEncoder.encode(URLEncoder.encode("utm_source=referral&utm_medium=" + senderId + "&utm_term=solsavel&utm_campaign=refer_win", "utf-8"), "utf-8")
                } else {
                    googlePlayStore + URLEncoder.encode(URLEncoder.encode("utm_source=invite&utm_medium=" + senderId + "&utm_term=solsavel&utm_campaign=refer_win", "utf-8"), "utf-8")
                }
                sharingString = dlink
                // Once a short link is stored, later shares reuse it until participation changes,
                // which drops it.
                if (referralCode == null) {
                    // The store link, already encoded, is URL-encoded once more as the request
                    // argument.
                    val googleDynamicLinkService = ApiUtils.getPLusYouClubApiService(
                        "https://www.shortlinks.example/").getShortenedLink(URLEncoder.encode(sharingString, "utf-8"))
                    // The progress bar shows while the request runs and hides on success or error.
                    // The callback runs on the main thread, stores body().shortUrl, and then
                    // shares. A null body leaves referralCode null, so the next share asks again.
                    subscribeNewResponse(
                        googleDynamicLinkService.subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnSubscribe { binding?.inviteProgressBar?.visibility = View.VISIBLE }
                            .doOnSuccess { binding?.inviteProgressBar?.visibility = View.GONE }
                            .doOnError { binding?.inviteProgressBar?.visibility = View.GONE }
                    ) { response ->
                        referralCode = response.body()?.shortUrl
                        shareByTarget(medium, it)
                    }
                } else {
                    // A short link is already cached, so the share runs at once with no network
                    // call.
                    shareByTarget(medium, it)
                }
            }
        } catch (e: Exception) {
            throw e
        }
    }

    fun shareByTarget(medium: ShareCampaigns, context: Context) {
        var ShareText = ""
            try {
             // The string template writes a null referralCode as the text "null".
             ShareText = "Personalize your incoming calls with Solsavel! \n" +
                "\n" +
                "Hey there, I wanted to let you know about the amazing SolsaVel App! It's a fun and easy way to customize your incoming calls with videoringtones. I'm already using it and I've been having a blast personalizing my incoming calls. I recommend that you give it a go and download it now!\n" +
                "\n" +
                 "$referralCode"
                 // The subject becomes the chooser title in shareViaIntent.
                 val ShareSubject = if (participate == true)   "Refer & Win" else "Invite"
                // WhatsApp and Twitter are chosen by package name. MORE and any other medium let
                // the user pick any app. Facebook goes through the SDK share dialog with the
                // message text as the quote and the short link as the content URL.
                when (medium) {
                    ShareCampaigns.WHATSAPP -> {
                        val shareToWhatsApp = "com.whatsapp"
                        shareViaIntent(context, ShareText, ShareSubject, shareToWhatsApp)
                    }

                    ShareCampaigns.FACEBOOK ->  {
                        shareFacebookLink("Personalize your incoming calls with Solsavel! \n" +
                                "\n" +
                                "Hey there, I wanted to let you know about the amazing SolsaVel App! It's a fun and easy way to customize your incoming calls with videoringtones. I'm already using it and I've been having a blast personalizing my incoming calls. I recommend that you give it a go and download it now!\n" +
                                "\n",referralCode)
                    }
                     ShareCampaigns.TWITTER ->  {
                         val shareToTwitter = "com.twitter.android"
                         shareViaIntent(context, ShareText, ShareSubject, shareToTwitter)
                     }
                    else -> {
                        val shareToOther = null
                        shareViaIntent(context, ShareText, ShareSubject, shareToOther)
                    }
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    fun shareViaIntent(context: Context, message: String, subject: String, packageName: String?) {
        val builder = ShareCompat.IntentBuilder(context)
        builder.setHtmlText(message)
        builder.setText(message)
        builder.setType("text/plain")
        builder.setChooserTitle(subject)
        val shareIntent = builder.intent.apply {
            // A non-null package limits the intent to that one app; with null, any app that
            // accepts text/plain can answer.
            `package` = packageName
            // This assignment replaces any flags the builder had set.
            flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
        }

        // If the targeted app is not installed, nothing resolves and the user gets a toast instead
        // of a chooser.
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

    fun shareFacebookLink(shareUsername: String, link: String?) {
        // The message text goes into the quote, and only the parsed link becomes the shared
        // content URL.
        val content = ShareLinkContent.Builder()
            .setQuote(shareUsername)
            .setContentUrl(Uri.parse(link))
            .build()
        ShareDialog(this).show(content)
    }


    fun loadSessionPrefs() {
        // Missing keys give empty strings. A null context or null preferences leave both fields
        // null, which onShareClicked treats the same as empty.
        val pref = applicationContext?.getSharedPreferences("PlusYouPreferences", Context.MODE_PRIVATE)
        sessionValue = pref?.getString("session_value", "")
        userId = pref?.getString("uid", "")
    }

}
