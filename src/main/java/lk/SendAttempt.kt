package lk

import java.io.IOException

/** One attempt of a retried send (CallbackRouter.a): posts the request and answers its response. */
fun interface SendAttempt {
    @Throws(IOException::class)
    fun a(request: j.o0_2): jf.b_2
}
