/*
 * Holds a user_id and search text; @Keep stops code shrinking from removing or renaming it.
 */
package com.aldevan.solsavel.view

import androidx.annotation.Keep

@Keep
data class HashtagRequest(
    val user_id: String,
    val search: String,
)
