/*
 * Holds a referral-add API reply: request and result strings plus a nested status.
 */
package com.aldevan.solsavel.model

data class AddSolsavelReferralModel(
    val REQUEST: String,
    val RESPONSE: RESPONSEx,
    val RESULT: String
) {
    data class RESPONSEx(
        val status: String
    )
}
