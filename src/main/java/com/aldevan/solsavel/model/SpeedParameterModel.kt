/*
 * Pairs a speed label with a mutable selection flag; Parcelize makes it Parcelable.
 */
package com.aldevan.solsavel.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SpeedParameterModel(var isSelected: Boolean, val speed: String):Parcelable
