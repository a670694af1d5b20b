package kj

import javax.inject.Provider

/**
 * Scoped providers as the generated component in app.incall.presenter.CallHandler (its
 * ContactShortcutIcon constructor) wires them, in the manner of Dagger's DoubleCheck (Dagger is
 * not on the class path): b_2.a(source) gives a c_2 that asks source once and then keeps the
 * answer. A source that is no Provider is its own value.
 */
class c_2(private var source: Any?) : Provider<Any?> {
    private var value: Any? = null
    private var done = false

    @Synchronized
    override fun get(): Any? {
        if (!done) {
            val from = source
            value = if (from is Provider<*>) from.get() else from
            done = true
            source = null
        }
        return value
    }
}

object b_2 {
    @JvmStatic
    fun a(source: Any): c_2 = source as? c_2 ?: c_2(source)
}
