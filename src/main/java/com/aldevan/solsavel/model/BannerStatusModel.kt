/*
 * Carries a response's REQUEST and RESULT strings around one RESPONSE payload.
 */
package com.aldevan.solsavel.model

data class BannerStatusModel(
    val REQUEST: String,
    val RESPONSE: RESPONSE,
    val RESULT: String
)
