package app.ui2;

/**
 * Where a banner's ad comes from. The first commit names it app.ui2.AdType and ads.AdType as well.
 */
public enum AdSourceType {
    SDKXAD,
    CUSTOMAD,
    SOLSAVEL_AD,
    /** A performance (pixel-tracked) banner from the app's back end (MoPubBannerAdView). */
    PERFORMANCE_AD
}
