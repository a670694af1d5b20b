package ot

import app.incall.presenter.CallHandler
import java.io.ByteArrayOutputStream

/**
 * ASN.1 values as app.incall.presenter.CallHandler's encoder (its byte-stream role) writes them:
 * c_2 is anything that can give its primitive form (c()), j_2 an ASN.1 object, p_2 a primitive
 * that writes itself to the encoder (m(out, withTag)). The library's encoding members are
 * package-private, so these are small classes of their own.
 */
interface c_2 {
    fun c(): p_2
}

abstract class j_2 : c_2

abstract class p_2 : j_2() {
    override fun c(): p_2 = this

    /** Writes this value to [out]; the identifier octets only when [withTag] is set. */
    abstract fun m(out: CallHandler, withTag: Boolean)
}

/**
 * The encoder on a byte stream in one of its two forms: 0 distinguished (DER), 1 definite-length
 * (DL). CallHandler.createEncoder picks the form from its name.
 */
class s0_2(out: ByteArrayOutputStream, @JvmField val form: Int) : CallHandler(out, 24)
