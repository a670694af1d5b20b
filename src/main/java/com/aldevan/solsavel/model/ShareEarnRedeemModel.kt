/*
 * Gson maps a JSON reply whose RESPONSE object holds the redeem details, with RESULT as a string
 * beside it.
 */
package com.aldevan.solsavel.model

import com.google.gson.annotations.SerializedName

data class ShareEarnRedeemModel(
    @SerializedName("RESPONSE")
    val rESPONSE: RESPONSE,
    @SerializedName("RESULT")
    val rESULT: String
) {
    /**
     * Each field is nullable and defaults to null, so callers must handle any key the server
     * leaves out.
     */
    data class RESPONSE(
        @SerializedName("redeem_type")
        val redeemType: String? = null,
        @SerializedName("coins")
        val coins: Int?=null,
        @SerializedName("msg")
        val msg: String? = null,
        @SerializedName("coupon_code")
        val coupon_code: String? = null
    )
}
