/*
 * Pairs a nullable string with a required Long; only cd has a default.
 */
package com.aldevan.solsavel.model

data class PhoneContactModel(


    var cd: String? = null,
    var t: Long
)
