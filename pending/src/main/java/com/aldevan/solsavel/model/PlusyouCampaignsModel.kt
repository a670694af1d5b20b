package com.aldevan.solsavel.model

import serialization.JsonKey

data class PlusyouCampaignsModel(
    @JsonKey("REQUEST")
    val rEQUEST: String,
    @JsonKey("RESPONSE")
    val rESPONSE: List<RESPONSE>,
    @JsonKey("RESULT")
    val rESULT: String
) {
    /**
     * Each entry carries its own creatives list.
     */
    data class RESPONSE(
        @JsonKey("bookmark")
        val bookmark: Int,
        @JsonKey("creatives")
        val creatives: List<String>,
        @JsonKey("logo")
        val logo: String,
        @JsonKey("objective")
        val objective: String,
        @JsonKey("status")
        val status: String,
        @JsonKey("title")
        val title: String,
        @JsonKey("brand_name")
        val brand_name: String,
        @JsonKey("description")
        val description: String,
        @JsonKey("url")
        val url: String
    )
}
