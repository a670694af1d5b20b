package com.aldevan.solsavel.model

import uk.b_2

/**
 * All three fields are non-null and have no defaults, so every instance must supply each one.
 */
data class VideoImportOptionsModel(
    @b_2("REQUEST")
    val rEQUEST: String,
    @b_2("RESPONSE")
    val rESPONSE: List<RESPONSE>,
    @b_2("RESULT")
    val rESULT: String
) {
    /**
     * Every field defaults to null, so callers must null-check each value before use.
     */
    data class RESPONSE(
        @b_2("app_logo")
        val appLogo: String? = null,
        @b_2("name")
        val name: String? = null,
        @b_2("package_name")
        val packageName: String? = null,
        @b_2("status")
        val status: String? = null,
        @b_2("url_link")
        val urlLink: String? = null,
        @b_2("video_id")
        val videoId: String? = null
    )
}
