// Stand-in for GreedyGame's ad WebView (com.greedygame:greedygame-sdk, not served). Ads show nothing.
package com.greedygame.core.ad.web;

import android.content.Context;
import android.webkit.WebView;

public class GGWebView extends WebView {
    public GGWebView(Context context) {
        super(context);
    }
}
