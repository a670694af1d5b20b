// Stand-in for GreedyGame's app-open ad factory (com.greedygame:greedygame-sdk, not served).
package com.greedygame.core.app_open_ads.core;

public final class AppOpenAdsFactory {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        /** The shared controller. */
        public AppOpenAdsController a() {
            return new AppOpenAdsController();
        }
    }
}
