package com.greedygame.core.ad.interfaces;

import android.view.View;

import com.greedygame.core.ad.web.GGWebView;

import com.greedygame.core.ad.NativeAdView;

/**
 * Receives the outcome of preparing an ad view: one prepared callback per kind of view, or
 * onViewPreparationFailed when preparation fails.
 */
public interface ViewPreparedCallback {

    /**
     * Listener callback for when image view container the image is ready
     *
     * @param frameLayout media container that has image view
     */
    void onImageViewPrepared(View frameLayout);

    /**
     * Listener callback when Web View is ready to be rendered
     *
     * @param mWebView WebView that can be added to the layout
     */
    void onWebViewPrepared(GGWebView mWebView);

    /**
     * Listener when Banner Ad is ready to be rendered
     *
     * @param mBannerView BannerView that can be added to the layout
     */
    void onBannerAdViewPrepared(View mBannerView);


    /**
     * Called with the native ad view once it has been prepared.
     */
    void onNativeAdViewPrepared(NativeAdView nativeAdView);

    /**
     * Called when view preparation failed
     */
    void onViewPreparationFailed();
}
