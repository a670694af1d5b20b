/*
 * Gson reads the JSON key short_url into shortUrl.
 */
package com.aldevan.solsavel.model

import com.google.gson.annotations.SerializedName

data class ShortenedUrlModel(
    @SerializedName("short_url")
    val shortUrl: String
)
