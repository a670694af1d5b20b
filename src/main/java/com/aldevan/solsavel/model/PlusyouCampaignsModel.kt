/*
 * Maps a campaign-list JSON envelope with Gson. @SerializedName binds the upper-case keys REQUEST,
 * RESPONSE and RESULT to the lower-first property names, and RESPONSE is a list of campaign
 * entries.
 */
package com.aldevan.solsavel.model

import com.google.gson.annotations.SerializedName

data class PlusyouCampaignsModel(
    @SerializedName("REQUEST")
    val rEQUEST: String,
    @SerializedName("RESPONSE")
    val rESPONSE: List<RESPONSE>,
    @SerializedName("RESULT")
    val rESULT: String
) {
    /**
     * One campaign entry. Its fields are declared non-null, yet Gson fills them by reflection, so
     * a key absent from the JSON can still leave one null.
     */
    data class RESPONSE(
        @SerializedName("bookmark")
        val bookmark: Int,
        @SerializedName("creatives")
        val creatives: List<String>,
        @SerializedName("logo")
        val logo: String,
        @SerializedName("objective")
        val objective: String,
        @SerializedName("status")
        val status: String,
        @SerializedName("title")
        val title: String,
        @SerializedName("brand_name")
        val brand_name: String,
        @SerializedName("description")
        val description: String,
        @SerializedName("url")
        val url: String
    )
}
