// Stand-in for GreedyGame's app-open ad listener (com.greedygame:greedygame-sdk, not served).
package com.greedygame.core.app_open_ads.general;

public interface AppOpenAdsEventsListener {
}
