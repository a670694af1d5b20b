package com.google.android.gms.internal.ads

/** A picture's quarter turn as an ordinal (1 = none, 2 = 90, 3 = 180, 4 = 270) and its degrees. */
object a_2 {
    @JvmStatic
    fun f(rotation: Int): Int = (rotation - 1) * 90
}
