/*
 * Gson-mapped reply whose RESPONSE key holds a nested mRESPONSE object beside REQUEST and RESULT
 * strings, each defaulting to null.
 */
package com.aldevan.solsavel.model

import com.google.gson.annotations.SerializedName

data class ResponseAddOTP(

    @field:SerializedName("REQUEST")
    val rEQUEST: String? = null,

    @field:SerializedName("RESPONSE")
    val rESPONSE: mRESPONSE? = null,

    @field:SerializedName("RESULT")
    val rESULT: String? = null
)
