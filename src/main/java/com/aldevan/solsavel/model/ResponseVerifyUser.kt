/*
 * Gson fills this from a JSON object with REQUEST, RESPONSE and RESULT keys; an absent key leaves
 * that field null.
 */
package com.aldevan.solsavel.model

import com.google.gson.annotations.SerializedName

data class ResponseVerifyUser(
    @SerializedName("REQUEST")
    val rEQUEST: String? = null,
    @SerializedName("RESPONSE")
    val rESPONSE: RESPONSES? = null,
    @SerializedName("RESULT")
    val rESULT: String? = null
)
