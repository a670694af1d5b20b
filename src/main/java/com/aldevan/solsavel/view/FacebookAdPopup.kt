package com.aldevan.solsavel.view

import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.ContactsContract
import android.widget.LinearLayout
import android.widget.TextView
import app.common.dialer.ui.base.BaseActivity
import app.prefs.PreferenceStore
import app.task.TaskRunnable
import app.ui2.AdPopupObserver
import app.ui.ViewClickHandler
import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.aldevan.solsavel.remote.ApiUtils
import com.aldevan.solsavel.remote.Repositories
import com.aldevan.solsavel.ringtone.R
import incall.ui.CallState
import incall.ui.PrimaryCallInfo
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import org.json.JSONException
import org.json.JSONObject
import videolist.SourceMediator

/**
 * The end-of-call popup (opened by PopupLauncher): the other party's name or number, the server's
 * spam verdict (AdResponseHandler 0), the post-call actions, and the "EndCallPopUp" performance ad,
 * asked for again every refreshDelay ms while the network is up (TaskRunnable kind 9,
 * AdResponseHandler 1, FacebookAdTarget).
 */
class FacebookAdPopup : BaseActivity() {

    @JvmField var callDetails: PrimaryCallInfo? = null
    @JvmField var contactData: CallState? = null

    @JvmField var nameView: TextView? = null
    @JvmField var serverNameView: TextView? = null
    @JvmField var spamReportView: TextView? = null
    @JvmField var callActions: CallActionsPostCall? = null
    @JvmField var nativeAdContainer: LinearLayout? = null

    @JvmField var spamReported: Boolean = false
    @JvmField var callerTag: String? = null
    @JvmField var isCallAnswered: Boolean = false
    @JvmField var sessionIndex: Int = 0
    @JvmField var pendingCount: Int = 0

    /** The ad on show: its id (pendingSource), image size (pendingNumber) and name (callId). */
    @JvmField var pendingSource: String? = null
    @JvmField var pendingNumber: String? = null
    @JvmField var pendingStep: Int = 0
    @JvmField var callId: String? = null
    @JvmField var adState: Int = 0
    @JvmField var adRequested: Boolean = false
    @JvmField var adDisposable: Disposable? = null

    @JvmField var handler: Handler? = null
    @JvmField var delayPosted: Boolean = false
    @JvmField val dismissRunnable: Runnable = Runnable { finish() }
    @JvmField var refreshHandler: Handler? = null
    @JvmField var refreshDelay: Long = 30000L

    private var adRefresh: TaskRunnable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_facebook_ad_popup)
        isPopupShowing = true
        nameView = findViewById(R.id.popupCallerName)
        serverNameView = findViewById(R.id.popupServerName)
        spamReportView = findViewById(R.id.popupSpamReport)
        callActions = findViewById(R.id.popupCallActions)
        nativeAdContainer = findViewById(R.id.popupNativeAdContainer)
        findViewById<TextView>(R.id.popupClose)?.setOnClickListener(ViewClickHandler(this, 2))
        // the ended call's number and state, as the in-call presenter leaves them (AdPopupObserver kind 0)
        SourceMediator.getInstance().mediator.observe(this, AdPopupObserver(this, 0))

        handler = Handler(Looper.getMainLooper())
        refreshHandler = Handler(Looper.getMainLooper())
        val refresh = TaskRunnable(this, 9)
        adRefresh = refresh
        refreshHandler?.post(refresh)
    }

    override fun onDestroy() {
        isPopupShowing = false
        adRefresh?.let { refreshHandler?.removeCallbacks(it) }
        handler?.removeCallbacks(dismissRunnable)
        adDisposable?.dispose()
        super.onDestroy()
    }

    /** Shows the number of the call that ended, in international form (throws when it can't be parsed). */
    @Throws(NumberParseException::class)
    fun bindCallDetails() {
        val number = callDetails?.number ?: ""
        val util = PhoneNumberUtil.getInstance()
        val parsed = util.parse(number, java.util.Locale.getDefault().country)
        nameView?.text = util.format(parsed, PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL)
    }

    /** Shows the saved contact's name in place of the number, when the number is saved, and the call's actions. */
    fun updateContactInfo() {
        val number = callDetails?.number ?: return
        val uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number))
        contentResolver.query(uri, arrayOf(ContactsContract.PhoneLookup.DISPLAY_NAME), null, null, null)?.use { cursor ->
            if (cursor.moveToFirst()) {
                callDetails?.isNewContact = false
                nameView?.text = cursor.getString(0)
            } else {
                callDetails?.isNewContact = true
            }
        }
        callActions?.bindOptions(callDetails, CallActionsPostCall.DEFAULT_STATE, 0, null)
        callActions?.visibility = android.view.View.VISIBLE
    }

    /** Reports the popup to the back end with the call it was shown for. */
    fun sendPostCallDetails() {
        try {
            val event = JSONObject()
            event.put("screen_name", "EndCallPopUp")
            event.put("session", sessionIndex)
            event.put("video_id", callerTag ?: "")
            event.put("call_answered", isCallAnswered)
            Repositories.getInstance().postApiEvent(this, "post_call", event)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /** Counts one impression of the ad (adId) shown at the given size. */
    fun sendPixelHit(size: String?, adId: String?) {
        ApiUtils.getSolsaVelApiService()
            .onPixelURLhit(PreferenceStore(this).getToken(), adId, "EndCallPopUp", size)
            .subscribeOn(Schedulers.io())
            .subscribe({ }, { it.printStackTrace() })
    }

    companion object {
        @JvmField
        var isPopupShowing: Boolean = false
    }
}
