/*
 * Wraps one optional mobile value read from the JSON key mobile.
 */
package com.aldevan.solsavel.model

import com.google.gson.annotations.SerializedName

class mRESPONSE(
    @SerializedName("mobile")
    val mobile: String? = null
)
