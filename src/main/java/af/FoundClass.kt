package af

/** A Kotlin class a finder found (kotlin-reflect KotlinClassFinder.Result): b the class (an sp.b_2), kind its form. */
class g_2(@JvmField val b: Any?, @JvmField val kind: Int)
