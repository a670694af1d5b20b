/*
 * Holds a parsed reply of request and result strings plus a list of entries, with Gson mapping the
 * upper-case JSON keys to these fields.
 */
package com.aldevan.solsavel.model

import com.google.gson.annotations.SerializedName

data class VideoImportOptionsModel(
    @SerializedName("REQUEST")
    val rEQUEST: String,
    @SerializedName("RESPONSE")
    val rESPONSE: List<RESPONSE>,
    @SerializedName("RESULT")
    val rESULT: String
) {
    /**
     * Every entry field is nullable with a null default, so any subset may be given.
     */
    data class RESPONSE(
        @SerializedName("app_logo")
        val appLogo: String? = null,
        @SerializedName("name")
        val name: String? = null,
        @SerializedName("package_name")
        val packageName: String? = null,
        @SerializedName("status")
        val status: String? = null,
        @SerializedName("url_link")
        val urlLink: String? = null,
        @SerializedName("video_id")
        val videoId: String? = null
    )
}
