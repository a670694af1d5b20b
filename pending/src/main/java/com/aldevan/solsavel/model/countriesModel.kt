package com.aldevan.solsavel.model

import uk.b_2

data class countriesModel(
    @b_2("REQUEST")
    val rEQUEST: String,
    @b_2("RESPONSE")
    val rESPONSE: List<RESPONSE>,
    @b_2("RESULT")
    val rESULT: String
) {
    /**
     * Every field is required, and dialerCode is an Int rather than a string.
     */
    data class RESPONSE(
        @b_2("CountryCode")
        val countryCode: String,
        @b_2("CountryName")
        val countryName: String,
        @b_2("DialerCode")
        val dialerCode: Int,
        @b_2("Language")
        val language: String
    )
}
