package com.aldevan.solsavel.view.referralmodule

import android.os.Bundle
import android.webkit.WebView
import androidx.appcompat.widget.Toolbar
import app.common.dialer.ui.base.BaseActivity
import app.ui.ViewClickHandler
import app.ui2.MultiModeWebViewClient
import com.aldevan.solsavel.remote.BaseUrls
import com.aldevan.solsavel.ringtone.R

/**
 * The web help page of Refer & Win ("how it works"), opened from ReferralModuleActivity. Its
 * links go through MultiModeWebViewClient mode 4; the back arrow is ViewClickHandler case 27.
 */
class ReferralHelpStepsActivity : BaseActivity() {

    companion object {
        const val NO_FLAGS: Int = 0
        const val HELP_URL: String = "referral_help_steps.html"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web_help)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)!!
        toolbar.title = "Refer & Win"
        toolbar.setNavigationOnClickListener(ViewClickHandler(this, 27))
        val webView = findViewById<WebView>(R.id.helpWebView)!!
        webView.settings.javaScriptEnabled = true
        webView.webViewClient = MultiModeWebViewClient(this, 4)
        webView.loadUrl(BaseUrls.of("https://app.example/") + HELP_URL)
    }
}
