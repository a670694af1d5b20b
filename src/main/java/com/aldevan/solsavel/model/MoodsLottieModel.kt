/*
 * Describes a selectable mood entry; only isSelected is mutable, and it starts false.
 */
package com.aldevan.solsavel.model

data class MoodsLottieModel(
    val id: Int, val moodUrl: Int, val moodTitle: String, var isSelected: Boolean = false
)
