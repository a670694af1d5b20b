/*
 * Mutable holder for six optional strings mapped from JSON keys, where session_id becomes
 * sessionId; every field defaults to null, so missing keys stay null.
 */
package com.aldevan.solsavel.model

import com.google.gson.annotations.SerializedName

data class RESPONSES (
    @field:SerializedName("kyc")  var kyc : String? = null,
    @field:SerializedName("name")  var name : String? = null,
    @field:SerializedName("session_id")  var sessionId : String? = null,
    @field:SerializedName("id")  var id : String? = null,
    @field:SerializedName("msg")  var msg : String? = null,
    @field:SerializedName("country")  var country : String? = null
)
