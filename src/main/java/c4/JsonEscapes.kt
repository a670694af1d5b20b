package c4

/** The JSON escapes app.holder2.TaggedHolder (tag 3) writes for ASCII characters; null: copied as is. */
object a_2 {
    @JvmField
    val q: Array<String?> = arrayOfNulls<String>(128).also { table ->
        for (c in 0 until 0x20) {
            table[c] = String.format("\\u%04x", c)
        }
        table['"'.code] = "\\\""
        table['\\'.code] = "\\\\"
        table['\t'.code] = "\\t"
        table['\b'.code] = "\\b"
        table['\n'.code] = "\\n"
        table['\r'.code] = "\\r"
        table['\u000c'.code] = "\\f"
    }
}
