package com.aldevan.solsavel.model

import json.SerializedName

/**
 * shortUrl is non-null and is read from the "short_url" key.
 */
data class ShortenedUrlModel(
    @SerializedName("short_url")
    val shortUrl: String
)
