/*
 * Holds a JSON reply whose RESPONSE is a nested object of statistics for one number. Gson binds
 * each property to the key named in its SerializedName annotation.
 */
package com.aldevan.solsavel.model

import com.google.gson.annotations.SerializedName

data class GetSpamReportModel(
    @SerializedName("REQUEST")
    val rEQUEST: String,
    @SerializedName("RESPONSE")
    val rESPONSE: RESPONSE,
    @SerializedName("RESULT")
    val rESULT: String
) {
    /**
     * Every property here is nullable, so a key missing from the JSON leaves its property null; id
     * has no annotation and binds to the key "id".
     */
    data class RESPONSE(
        val id: Int?,
        @SerializedName("number")
        var number: String?,
        @SerializedName("blocked")
        val blocked: Int?,
        @SerializedName("category")
        val category: String?,
        @SerializedName("30_day_calls")
        val dayCalls30: Int?,
        @SerializedName("60_day_calls")
        val dayCalls60: Int?,
        @SerializedName("30_day_rejects")
        val dayRejects30: Int?,
        @SerializedName("60_day_rejects")
        val dayRejects60: Int?,
        @SerializedName("30_day_spam_reports")
        val daySpamReports30: Int?,
        @SerializedName("60_day_spam_reports")
        val daySpamReports60: Int?,
        @SerializedName("description")
        val description: String?,
        @SerializedName("name")
        val name: String?,
        @SerializedName("spam_probability")
        val spam_probability: Int?
    )
}
