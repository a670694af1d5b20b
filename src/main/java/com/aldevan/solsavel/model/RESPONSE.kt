/*
 * Plain holder of one integer and two strings, without annotations or defaults.
 */
package com.aldevan.solsavel.model

data class RESPONSE(
    val ad_request: Int,
    val default_banner_link: String,
    val default_banner_url: String
)
