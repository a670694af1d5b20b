package jf

import com.google.firebase.encoders.DataEncoder
import java.net.URL

// The send side of a log-batch backend as CallbackRouter.a uses it (the library keeps its own
// backend package-private).

/** The backend: [a] writes a request body as JSON, [g] is the read timeout in ms. */
class c_2(@JvmField val a: DataEncoder, @JvmField val g: Int)

/** A response: status [a], redirect address [b] (301/302/307 only), wait before the next send [c] in ms. */
class b_2(@JvmField val a: Int, @JvmField val b: URL?, @JvmField val c: Long)
