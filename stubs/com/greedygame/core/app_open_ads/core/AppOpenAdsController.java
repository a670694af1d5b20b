// Stand-in for GreedyGame's app-open ad controller (com.greedygame:greedygame-sdk, not served).
// Ads show nothing: no ad is ever loaded or shown.
package com.greedygame.core.app_open_ads.core;

import android.app.Activity;

import com.greedygame.core.app_open_ads.general.AppOpenAdsEventsListener;

public final class AppOpenAdsController {
    private AppOpenAdsEventsListener listener;

    /** The listener for app-open ad events. */
    public AppOpenAdsEventsListener c() {
        return listener;
    }

    public void a(AppOpenAdsEventsListener listener) {
        this.listener = listener;
    }

    /** Whether an ad is loaded: never. */
    public boolean a() {
        return false;
    }

    /** Whether an ad is showing: never. */
    public boolean b() {
        return false;
    }

    /** Loads an ad for the unit: no ad comes. */
    public void a(String unitId) {
    }

    public void e() {
    }

    public void a(Activity activity) {
    }
}
