/*
 * Mutable contact record with name, raw and formatted number, and email, all defaulting to null.
 */
package com.aldevan.solsavel.model

data class PhoneContact(
        var name: String? = null,
        var phone_number: String? = null,
        var formatted_number: String? = null,
        var email: String? = null
)
