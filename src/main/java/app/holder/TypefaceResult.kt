package app.holder

import android.graphics.Typeface

/**
 * The outcome of a font fetch: status 0 with the typeface, or another status without one. It sits beside
 * TaggedHolder, not in a package `fonts`: Robolectric reads the system fonts from the class path's fonts/.
 */
class TypefaceResult(@JvmField val typeface: Typeface?, @JvmField val status: Int) {
    constructor(status: Int) : this(null, status)
    constructor(typeface: Typeface) : this(typeface, 0)
}
