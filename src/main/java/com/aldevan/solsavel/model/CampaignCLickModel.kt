/*
 * Pairs a campaign type with a URL that may be null.
 */
package com.aldevan.solsavel.model

data class CampaignCLickModel(
    val campaignType: CampiagnType,
    val campaignUrl: String?
) {
    enum class CampiagnType {
        Image,
        Video,
        LinkUrl
    }
}
