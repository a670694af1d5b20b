package collections

/**
 * Kotlin's collection helpers (getOrNull, joinTo, joinToString) in the form the Java callers use them:
 * a null prefix or postfix means none, and the trailing int is the compiler's default-argument mask,
 * already told by the nulls.
 */
object IntArrayUtils {
    @JvmStatic
    fun getOrNull(index: Int, items: List<*>): Any? = items.getOrNull(index)

    @JvmStatic
    fun joinTo(items: Iterable<*>, buffer: Appendable, separator: CharSequence, prefix: CharSequence?, postfix: CharSequence?, transform: Function1<*, CharSequence>?, mask: Int): Appendable {
        @Suppress("UNCHECKED_CAST")
        return items.joinTo(buffer, separator, prefix ?: "", postfix ?: "", transform = transform as ((Any?) -> CharSequence)?)
    }

    @JvmStatic
    fun joinToString(items: Iterable<*>, separator: CharSequence, prefix: CharSequence?, postfix: CharSequence?, transform: Function1<*, CharSequence>?, mask: Int): String =
        joinTo(items, StringBuilder(), separator, prefix, postfix, transform, mask).toString()
}
