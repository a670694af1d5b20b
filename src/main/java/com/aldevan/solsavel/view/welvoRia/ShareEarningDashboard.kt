package com.aldevan.solsavel.view.welvoRia

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.widget.ProgressBar
import android.widget.TextView
import app.common.dialer.ui.base.BaseActivity
import app.dashboard.DashboardViews
import app.ui.callbacks.CallbackRouter
import app.ui2.MultiModeWebViewClient
import app.welvoria.DashboardClickListener
import app.welvoria.EarnTextUpdater
import app.welvoria.ReferralJsBridge
import com.aldevan.solsavel.model.GiftCardModel
import com.aldevan.solsavel.remote.ApiUtils
import com.aldevan.solsavel.remote.BaseUrls
import com.aldevan.solsavel.remote.Repositories
import com.aldevan.solsavel.ringtone.R
import com.aldevan.solsavel.ringtone.binary.common.DialerApplication
import com.aldevan.solsavel.view.CustomSwipeToRefresh
import earning.ShareEarningBinding
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Response

/**
 * The share-and-earn dashboard: the logged-in user's earnings page in a WebView (its script reports
 * the total, approved and pending counts through ReferralJsBridge), and a redeem dialog whose
 * denominations are the gift cards the server lists. Without a stored uid it shows the login prompt.
 */
class ShareEarningDashboard : BaseActivity() {

    @JvmField
    var binding: ShareEarningBinding? = null

    @JvmField
    var views: DashboardViews? = null

    /** The dropdown entries of the redeem dialog, in the order the server lists its gift cards. */
    @JvmField
    var denominations: Array<String> = arrayOf()

    @JvmField
    var selectedDenomination: String? = null

    private var giftCards: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_share_earning_dashboard)
        val root = findViewById<View>(android.R.id.content)!!
        binding = ShareEarningBinding(
            root,
            findViewById<ProgressBar>(R.id.progressBar),
            findViewById<CustomSwipeToRefresh>(R.id.swipeRefresh),
            findViewById<WebView>(R.id.webView)
        )
        views = DashboardViews.bind(root)
        findViewById<View>(R.id.tvLogin)!!.setOnClickListener(DashboardClickListener(this, 0))
        findViewById<View>(R.id.tvBack)!!.setOnClickListener(DashboardClickListener(this, 1))
        findViewById<View>(R.id.tvRedeem)!!.setOnClickListener(DashboardClickListener(this, 2))
        findViewById<View>(R.id.tvFaq)!!.setOnClickListener(DashboardClickListener(this, 3))
        findViewById<View>(R.id.tvTerms)!!.setOnClickListener(DashboardClickListener(this, 4))
        findViewById<CustomSwipeToRefresh>(R.id.swipeRefresh)!!.setOnRefreshListener(CallbackRouter(this, 9))
        (application as DialerApplication).trackScreen("ShareEarningDashboard", ShareEarningDashboard::class.java.simpleName)
        loadDenominations()
    }

    /** Read on each resume, so a login finished in LoginActivity shows the page when it returns. */
    @SuppressLint("SetJavaScriptEnabled")
    override fun onResume() {
        super.onResume()
        val preferences = getSharedPreferences("PlusYouPreferences", MODE_PRIVATE)
        val userId = preferences.getString("uid", "") ?: ""
        val fullName = preferences.getString("plusyouloginname", "") ?: ""
        val webView = binding?.webView ?: return
        val loginView = findViewById<TextView>(R.id.tvLogin)!!
        if (userId.isEmpty()) {
            loginView.visibility = View.VISIBLE
            webView.visibility = View.GONE
            return
        }
        loginView.visibility = View.GONE
        webView.visibility = View.VISIBLE
        webView.settings.javaScriptEnabled = true
        webView.settings.loadWithOverviewMode = true
        webView.settings.useWideViewPort = true
        webView.webViewClient = MultiModeWebViewClient(this, 6)
        webView.addJavascriptInterface(
            ReferralJsBridge(this, userId, fullName, EarnTextUpdater(this, 0), EarnTextUpdater(this, 1), EarnTextUpdater(this, 2)),
            "android"
        )
        webView.loadUrl(BaseUrls.of("https://portal.example/solsavel/") + "share_earn_dashboard.php?USER_ID=" + userId)
    }

    private fun loadDenominations() {
        giftCards = ApiUtils.getSolsaVelApiService()
            .getGiftcards("GET_BRANDS", null, null, null, null, 0, 50)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response: Response<GiftCardModel> ->
                val cards = response.body()?.RESPONSE ?: emptyList()
                denominations = cards.map { it.brand_name }.toTypedArray()
            }, { error: Throwable -> error.printStackTrace() })
    }

    override fun onDestroy() {
        giftCards?.dispose()
        super.onDestroy()
    }

    companion object {
        const val REQUEST_CODE = 0
        const val STABILITY = REQUEST_CODE
        const val C = REQUEST_CODE

        /** An analytics event and the same values as a server event, from a redeem step. */
        @JvmStatic
        fun trackEvent(dashboard: ShareEarningDashboard, screen: String?, eventName: String, redeemType: String?, coins: Int?, couponCode: String?) {
            val bundle = Bundle()
            bundle.putString("screen_name", screen ?: "ShareEarningDashboard")
            bundle.putString("redeem_type", redeemType)
            bundle.putString("coins", coins?.toString())
            bundle.putString("coupon_code", couponCode)
            (dashboard.application as DialerApplication).firebaseAnalytics.logEvent(eventName, bundle)
            try {
                val json = JSONObject()
                json.put("screen_name", screen ?: "ShareEarningDashboard")
                json.put("redeem_type", redeemType)
                json.put("coins", coins)
                json.put("coupon_code", couponCode)
                Repositories.getInstance().postApiEvent(dashboard, eventName, json)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }
}
