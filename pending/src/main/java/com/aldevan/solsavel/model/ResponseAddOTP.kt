package com.aldevan.solsavel.model

import uk.b_2

/**
 * Same keys as ResponseSendOTP, but RESPONSE holds an mRESPONSE, not a string.
 */
data class ResponseAddOTP(

    @field:b_2("REQUEST")
    val rEQUEST: String? = null,

    @field:b_2("RESPONSE")
    val rESPONSE: mRESPONSE? = null,

    @field:b_2("RESULT")
    val rESULT: String? = null
)
