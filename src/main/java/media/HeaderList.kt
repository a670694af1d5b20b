package media

import headers.HeaderBuilder

/** The fixed headers of a request, taken from a HeaderBuilder (okhttp's Headers). */
class HeaderList(builder: HeaderBuilder) {
    @JvmField
    val headers: okhttp3.Headers = builder.builder.build()
}
