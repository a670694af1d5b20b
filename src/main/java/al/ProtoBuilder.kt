package al

import com.google.protobuf.GeneratedMessageLite

/**
 * A protobuf-lite builder under the names the call-intent code uses: c() readies the message for
 * a change and b is that message, f merges a message in, a() builds.
 */
abstract class n_2<M : GeneratedMessageLite<M, B>, B : GeneratedMessageLite.Builder<M, B>>(defaultInstance: M) :
    GeneratedMessageLite.Builder<M, B>(defaultInstance) {
    @JvmField
    var b: M? = null

    fun c() {
        copyOnWrite()
        b = instance
    }

    fun f(message: M): B {
        val builder = mergeFrom(message)
        b = instance
        return builder
    }

    fun a(): M = build()
}
