package headers

/** Collects request headers; hands on to okhttp's Headers.Builder. */
class HeaderBuilder {
    @JvmField
    val builder: okhttp3.Headers.Builder = okhttp3.Headers.Builder()
}
