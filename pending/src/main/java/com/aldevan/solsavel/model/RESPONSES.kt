package com.aldevan.solsavel.model

import uk.b_2

/**
 * All fields are nullable vars defaulting to null; sessionId is tagged "session_id".
 */
data class RESPONSES (
    @field:b_2("kyc")  var kyc : String? = null,
    @field:b_2("name")  var name : String? = null,
    @field:b_2("session_id")  var sessionId : String? = null,
    @field:b_2("id")  var id : String? = null,
    @field:b_2("msg")  var msg : String? = null,
    @field:b_2("country")  var country : String? = null
)
