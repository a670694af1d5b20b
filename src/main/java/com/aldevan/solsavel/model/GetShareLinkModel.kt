/*
 * Holds a JSON reply whose REQUEST, RESPONSE and RESULT values are all read as strings.
 */
package com.aldevan.solsavel.model

import com.google.gson.annotations.SerializedName

data class GetShareLinkModel(
    @SerializedName("REQUEST")
    val rEQUEST: String,
    @SerializedName("RESPONSE")
    val rESPONSE: String,
    @SerializedName("RESULT")
    val rESULT: String
)
