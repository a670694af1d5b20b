// Stand-in for GreedyGame's native ad view (com.greedygame:greedygame-sdk, not served). Shows no ad.
package com.greedygame.core.ad;

import android.content.Context;
import android.widget.FrameLayout;

public class NativeAdView extends FrameLayout {
    public NativeAdView(Context context) {
        super(context);
    }
}
