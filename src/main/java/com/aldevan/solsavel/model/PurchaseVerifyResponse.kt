/*
 * Gson-mapped reply with a flag and three optional strings; since every parameter has a default,
 * keys missing from JSON leave false or null.
 */
package com.aldevan.solsavel.model

import com.google.gson.annotations.SerializedName

data class PurchaseVerifyResponse(
    @field:SerializedName("valid") val valid: Boolean = false,
    @field:SerializedName("productId") val productId: String? = null,
    @field:SerializedName("purchaseToken") val purchaseToken: String? = null,
    @field:SerializedName("error") val error: String? = null
)
