package com.aldevan.solsavel.view.welvoRia

import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import app.common.dialer.ui.base.BaseActivity
import com.aldevan.solsavel.remote.BaseUrls
import com.aldevan.solsavel.ringtone.R

/** The share-and-earn help page ("how sharing works"), shown in a WebView. */
class HowShareWorksActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_how_share_works)
        val webView = findViewById<WebView>(R.id.webView)!!
        webView.webViewClient = WebViewClient()
        webView.loadUrl(BaseUrls.of("https://portal.example/solsavel/") + "how_share_works.html")
    }
}
