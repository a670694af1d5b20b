/*
 * Rating reply whose nested record keeps status, rating and submit_time as strings.
 */
package com.aldevan.solsavel.model

data class UserRatingModel(
    val REQUEST: String,
    val RESPONSE: getRESPONSE,
    val RESULT: String
) {
    data class getRESPONSE(
        val status: String,
        val rating: String,
        val submit_time: String
    )
}
