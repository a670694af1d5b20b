package com.aldevan.solsavel.view

import android.graphics.Color
import android.os.Bundle
import android.webkit.WebView
import androidx.appcompat.widget.Toolbar
import app.common.dialer.ui.base.BaseActivity
import app.ui.ViewClickHandler
import app.ui2.MultiModeWebViewClient
import com.aldevan.solsavel.remote.BaseUrls
import com.aldevan.solsavel.ringtone.R

/**
 * The "how it works" page for one short-video app (extra shortvideoappname), opened from
 * ShortVideoDialogActivity. A page that fails to load closes the screen (MultiModeWebViewClient 2).
 */
class WebviewShortsHowItWorks : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_webview_shorts_how_it_works)
        findViewById<Toolbar>(R.id.howItWorksToolbar)?.setNavigationOnClickListener(ViewClickHandler(this, 8))

        val appName = intent?.getStringExtra("shortvideoappname")
        val webView = findViewById<WebView>(R.id.howItWorksWebView)!!
        webView.settings.javaScriptEnabled = true
        webView.setBackgroundColor(Color.TRANSPARENT)
        webView.webViewClient = MultiModeWebViewClient(this, 2)
        webView.loadUrl(BaseUrls.of("https://media.example/") + "solsavel_app/how_it_works.html?app_name=${appName?.lowercase()}")
    }

    companion object {
        @JvmField
        val NO_FLAGS: Int = 0
    }
}
