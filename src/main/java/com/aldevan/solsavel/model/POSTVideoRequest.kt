/*
 * Immutable request fields for a video query; the last four may be null, and the other five are
 * required.
 */
package com.aldevan.solsavel.model

data class POSTVideoRequest(
    val VERSION: String,
    val APIKEY: String,
    val ENCODING: String,
    val METHOD: String,
    val video_language: String,
    val video_api_method: String?,
    val start_from: Int?,
    val max_results: Int?,
    val USERID: String?

)
