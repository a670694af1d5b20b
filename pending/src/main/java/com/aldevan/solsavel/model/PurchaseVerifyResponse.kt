package com.aldevan.solsavel.model

import uk.b_2

/**
 * Built with no arguments, valid is false and every string is null.
 */
data class PurchaseVerifyResponse(
    @field:b_2("valid") val valid: Boolean = false,
    @field:b_2("productId") val productId: String? = null,
    @field:b_2("purchaseToken") val purchaseToken: String? = null,
    @field:b_2("error") val error: String? = null
)
