/*
 * Holds a country list reply: request and result strings plus entries, with Gson mapping
 * upper-case JSON keys to fields.
 */
package com.aldevan.solsavel.model

import com.google.gson.annotations.SerializedName

data class countriesModel(
    @SerializedName("REQUEST")
    val rEQUEST: String,
    @SerializedName("RESPONSE")
    val rESPONSE: List<RESPONSE>,
    @SerializedName("RESULT")
    val rESULT: String
) {
    /**
     * The dialer code is a non-null Int, unlike the string fields.
     */
    data class RESPONSE(
        @SerializedName("CountryCode")
        val countryCode: String,
        @SerializedName("CountryName")
        val countryName: String,
        @SerializedName("DialerCode")
        val dialerCode: Int,
        @SerializedName("Language")
        val language: String
    )
}
