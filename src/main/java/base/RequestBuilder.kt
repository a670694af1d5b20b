package base

import headers.HeaderBuilder

/** Builds a request (app.holder.TaggedHolder kind 2): the url and the headers it is sent with. */
class RequestBuilder {
    @JvmField
    var url: okhttp3.HttpUrl? = null

    @JvmField
    var headers: HeaderBuilder = HeaderBuilder()
}
