/*
 * Wraps REQUEST and RESULT strings around an optional list of promo reward entries.
 */
package com.aldevan.solsavel.model

data class GetRewardsResonse(
	val REQUEST: String,
	val RESPONSE: List<Rewards>?,
	val RESULT: String
){
	/**
	 * Promo_Code, Promo_URL and Remove_as_Default are the only nullable fields.
	 */
	data class Rewards(

		val Days_Installed: Int,

		val PromoDays: Int,

		val PromoReward: String,

		val PromoTitle: String,

		val Promo_Code: String?,

		val Promo_Status: String,

		val Promo_URL: String?,

		val Remove_as_Default: String?,

		val Set_as_Default: String,

		val VideoTitle: String,

		val uniq_id: String
	)
}
