/*
 * Holds a JSON reply whose RESPONSE is a list of brand entries; with no annotations, Gson matches
 * each key to the identical property name.
 */
package com.aldevan.solsavel.model

data class GiftCardModel(
    val REQUEST: String,
    val RESPONSE: List<RESPONSEs>,
    val RESULT: String
) {
    data class RESPONSEs(
        val brand_category: List<String>,
        val brand_logo: String,
        val brand_name: String,
        val brand_tag: String,
        val commission: Int,
        val commission_currency: String,
        val commission_type: String,
        val redeem_type: String,
        val rewards_type: String
    )
}
