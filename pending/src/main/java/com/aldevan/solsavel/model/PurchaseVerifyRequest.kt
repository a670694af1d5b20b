package com.aldevan.solsavel.model

import uk.b_2

/**
 * All five fields are non-null, so every value must be supplied.
 */
data class PurchaseVerifyRequest(
    @field:b_2("purchaseToken") val purchaseToken: String,
    @field:b_2("productId") val productId: String,
    @field:b_2("packageName") val packageName: String,
    @field:b_2("originalJson") val originalJson: String,
    @field:b_2("signature") val signature: String
)
