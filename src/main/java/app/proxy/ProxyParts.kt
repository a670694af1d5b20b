package app.proxy

import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method

/*
 * Reflective calls into a library the app reaches only by reflection, with a listener proxy
 * (app.imageload.DispatchTask kinds 17 and 18): the proxy stands in for the library's listener
 * interface, and the target method is called on the target with the call's arguments and the proxy.
 */

/** A call of method on target (an instance of targetClass) whose listener is a proxy of proxyInterface. */
class ProxyConfig(
    @JvmField val proxyInterface: Class<*>,
    @JvmField val targetClass: Class<*>,
    @JvmField val method: Method,
    @JvmField val target: Any?
)

/** The arguments of one call. */
class CallArgs(@JvmField val args: Array<Any?>)

/**
 * Like ProxyConfig, but the call's first argument is built first: the static holderGetter of
 * holderClass gives a builder, resultGetter (of resultClass) is called on it with the call's
 * arguments, and resultMethod on its result gives the argument. targetMethod is then called on
 * target with that argument and the proxy.
 */
class ChainedProxyConfig(
    @JvmField val proxyInterface: Class<*>,
    @JvmField val targetClass: Class<*>,
    @JvmField val targetMethod: Method,
    @JvmField val target: Any?,
    @JvmField val holderClass: Class<*>,
    @JvmField val holderGetter: Method,
    @JvmField val resultClass: Class<*>,
    @JvmField val resultGetter: Method,
    @JvmField val resultMethod: Method
)

/**
 * Handler of a chained call's listener proxy: values holds the call's arguments and the runnable;
 * when the library calls the listener back, the runnable (the element after the arguments) runs.
 * Object's own methods answer for the proxy itself.
 */
class ProxyCallHandler(
    @JvmField val config: ChainedProxyConfig,
    @JvmField val values: Array<Any?>,
    @JvmField val kind: Int
) : InvocationHandler {
    override fun invoke(proxy: Any, method: Method, args: Array<out Any?>?): Any? {
        when (method.name) {
            "equals" -> return proxy === args?.getOrNull(0)
            "hashCode" -> return System.identityHashCode(proxy)
            "toString" -> return "${config.proxyInterface.name} proxy"
        }
        (values.getOrNull(kind) as? Runnable)?.run()
        return null
    }
}
