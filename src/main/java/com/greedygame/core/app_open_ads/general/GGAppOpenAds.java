/*
 * Exposes app open ad operations as static methods, and each one forwards straight to a single
 * AppOpenAdsController that AppOpenAdsFactory.Companion.a() creates once when the class
 * initializes. So the listener, the loaded flag and the showing flag all live in that controller
 * rather than here. Loading takes a unit id, and showing can be called with or without an
 * Activity.
 */
package com.greedygame.core.app_open_ads.general;

import android.app.Activity;

import com.greedygame.core.app_open_ads.core.AppOpenAdsFactory;
import com.greedygame.core.app_open_ads.core.AppOpenAdsController;

import kotlin.jvm.internal.Intrinsics;

public final class GGAppOpenAds {
    public static final GGAppOpenAds INSTANCE = new GGAppOpenAds();

    private GGAppOpenAds() {

    }

    /**
     * Static and final, so every caller in the process shares this one controller instance.
     */
    private static final AppOpenAdsController mImpl = AppOpenAdsFactory.Companion.a();

    public static void getListener$annotations() {
    }

    /**
     * Returns the listener for the events of the AppOpenAd.
     */
    public static final AppOpenAdsEventsListener getListener() {
        return mImpl.c();
    }

    public static final void setListener(AppOpenAdsEventsListener appOpenAdsEventsListener) {
        mImpl.a(appOpenAdsEventsListener);
    }

    public static void isAdLoaded$annotations() {
    }

    /**
     * Return if an AppOpenAd is loaded and yet to be displayed
     */
    public static final boolean isAdLoaded() {
        return mImpl.a();
    }

    public static void isShowingAd$annotations() {
    }

    /**
     * Returns if an Ad is currently being shown
     */
    public static final boolean isShowingAd() {
        return mImpl.b();
    }

    public static final void loadAd(String unitId) {
        // Throws before delegating if unitId is null, so the controller never receives a null id.
        Intrinsics.checkNotNullParameter(unitId, "unitId");
        mImpl.a(unitId);
    }

    public static final void show() {
        mImpl.e();
    }

    public static final void show(Activity activity) {
        // Throws before delegating if activity is null, so the controller never receives a null
        // Activity.
        Intrinsics.checkNotNullParameter(activity, "activity");
        mImpl.a(activity);
    }
}
