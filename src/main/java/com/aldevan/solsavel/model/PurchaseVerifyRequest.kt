/*
 * Holds five non-null strings that Gson writes under JSON keys of the same names; no field has a
 * default, so each must be given.
 */
package com.aldevan.solsavel.model

import com.google.gson.annotations.SerializedName

data class PurchaseVerifyRequest(
    @field:SerializedName("purchaseToken") val purchaseToken: String,
    @field:SerializedName("productId") val productId: String,
    @field:SerializedName("packageName") val packageName: String,
    @field:SerializedName("originalJson") val originalJson: String,
    @field:SerializedName("signature") val signature: String
)
