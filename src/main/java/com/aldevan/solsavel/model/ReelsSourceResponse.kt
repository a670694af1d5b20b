/*
 * Wraps one non-null list of strings under the property video.
 */
package com.aldevan.solsavel.model

data class ReelsSourceResponse(
    val video: List<String>
)
