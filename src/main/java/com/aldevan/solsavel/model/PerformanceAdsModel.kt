/*
 * Holds an ad-serving reply: request and result strings wrap a nested response with the ad's id,
 * name, callback and pixel URLs, and banner links. Every field is nullable, so callers must
 * null-check.
 */
package com.aldevan.solsavel.model

data class PerformanceAdsModel(
    val REQUEST: String?,
    val RESPONSE: mRESPONSE?,
    val RESULT: String?
) {
    data class mRESPONSE(
        val ad_id: String?,
        val ad_name: String?,
        val ad_request: Int?,
        val callback_url: String?,
        val default_banner_link: String?,
        val default_banner_url: String?,
        val other_banner_urls: OtherBannerUrls?,
        val pixel_url: String?
    ) {
        /**
         * Optional large, medium and small banner variants alongside the default banner.
         */
        data class OtherBannerUrls(
            val large: String?,
            val medium: String?,
            val small: String?
        )
    }
}
