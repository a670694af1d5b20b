package com.aldevan.solsavel.model

import uk.b_2

/**
 * Every field defaults to null; only icon can change after construction.
 */
data class snoozeDismissIconModel(
    @b_2("id")
    val id: Int? = null,
    @b_2("icon")
    var icon: Int? = null,
    @b_2("name")
    val name: String? = null
)
