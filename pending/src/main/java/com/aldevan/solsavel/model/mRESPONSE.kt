package com.aldevan.solsavel.model

import uk.b_2

/**
 * Not a data class, so two instances with the same mobile are unequal under ==.
 */
class mRESPONSE(
    @b_2("mobile")
    val mobile: String? = null
)
