/*
 * Holds a nullable id, icon and name, where only the icon is reassignable.
 */
package com.aldevan.solsavel.model

import com.google.gson.annotations.SerializedName

data class snoozeDismissIconModel(
    @SerializedName("id")
    val id: Int? = null,
    @SerializedName("icon")
    var icon: Int? = null,
    @SerializedName("name")
    val name: String? = null
)
