/*
 * Gson maps the JSON keys id and name onto these fields.
 */
package com.aldevan.solsavel.model

import com.google.gson.annotations.SerializedName

data class FacebookUserModel(

	@field:SerializedName("id")
	val id: String,

	@field:SerializedName("name")
	val name: String
)
