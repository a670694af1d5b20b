@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "EXPOSED_SUPER_INTERFACE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE")

package calls

// Thin adapters over kotlin-reflect's own property callers (kotlin.reflect.jvm.internal.calls.CallerImpl
// and its kin), in the constructor forms app.helper.HelperUtils uses. Each one hands every call on to
// the library's caller it wraps.

import java.lang.reflect.Field
import java.lang.reflect.Method
import kotlin.reflect.jvm.internal.calls.CallerImpl
import kotlin.reflect.jvm.internal.calls.InternalUnderlyingValOfInlineClass
import kotlin.reflect.jvm.internal.calls.ThrowingCaller

typealias Caller = kotlin.reflect.jvm.internal.calls.Caller<*>

/** The caller for a property that has no accessor to call (a local property). */
val NoCaller: Caller get() = ThrowingCaller

/** A getter or setter that reads or writes a field. */
abstract class FieldCaller internal constructor(caller: kotlin.reflect.jvm.internal.calls.Caller<Field>) :
    kotlin.reflect.jvm.internal.calls.Caller<Field> by caller

/** Kind 0: an instance field, 1: a static field of an object with @JvmStatic, 2: another static field. */
class FieldGetter(field: Field, requiresInstance: Boolean, kind: Int) : FieldCaller(
    when (kind) {
        0 -> CallerImpl.FieldGetter.Instance(field)
        1 -> CallerImpl.FieldGetter.JvmStaticInObject(field)
        else -> CallerImpl.FieldGetter.Static(field)
    }
)

/** Kinds as for [FieldGetter]; notNull refuses a null value. */
class FieldSetter(field: Field, notNull: Boolean, requiresInstance: Boolean, kind: Int) : FieldCaller(
    when (kind) {
        0 -> CallerImpl.FieldSetter.Instance(field, notNull)
        1 -> CallerImpl.FieldSetter.JvmStaticInObject(field, notNull)
        else -> CallerImpl.FieldSetter.Static(field, notNull)
    }
)

class BoundInstanceFieldGetter(field: Field, receiver: Any?) :
    FieldCaller(CallerImpl.FieldGetter.BoundInstance(field, receiver))

class BoundInstanceFieldSetter(field: Field, notNull: Boolean, receiver: Any?) :
    FieldCaller(CallerImpl.FieldSetter.BoundInstance(field, notNull, receiver))

class BoundJvmStaticFieldGetter(field: Field, requiresInstance: Boolean) :
    FieldCaller(CallerImpl.FieldGetter.BoundJvmStaticInObject(field))

class BoundJvmStaticFieldSetter(field: Field, notNull: Boolean, requiresInstance: Boolean) :
    FieldCaller(CallerImpl.FieldSetter.BoundJvmStaticInObject(field, notNull))

/** An accessor method: one argument an instance method; (kind, count, method, isJvmStatic) a static one. */
open class MethodCaller internal constructor(caller: kotlin.reflect.jvm.internal.calls.Caller<Method?>, unit: Unit) :
    kotlin.reflect.jvm.internal.calls.Caller<Method?> by caller {
    constructor(method: Method) : this(CallerImpl.Method.Instance(method), Unit)
    constructor(kind: Int, parameterCount: Int, method: Method, isJvmStatic: Boolean) : this(
        if (isJvmStatic) CallerImpl.Method.JvmStaticInObject(method) else CallerImpl.Method.Static(method), Unit
    )
}

class BoundInstanceMethodCaller(receiver: Any?, method: Method) :
    MethodCaller(CallerImpl.Method.BoundInstance(method, receiver), Unit)

class BoundStaticMethodCaller(receiver: Any?, method: Method) :
    MethodCaller(CallerImpl.Method.BoundStatic(method, false, receiver), Unit)

class BoundJvmStaticMethodCaller(method: Method, requiresInstance: Boolean, kind: Int) :
    MethodCaller(CallerImpl.Method.BoundJvmStaticInObject(method), Unit)

/** The unbox method of an inline class, for its internal underlying property. */
class UnboxMethodCaller(method: Method, parameterClasses: List<Class<*>>) :
    MethodCaller(InternalUnderlyingValOfInlineClass.Unbound(method), Unit)

class BoundUnboxMethodCaller(receiver: Any?, method: Method) :
    MethodCaller(InternalUnderlyingValOfInlineClass.Bound(method, receiver), Unit)

/**
 * Retrofit's call over an okhttp call: each execution runs request through callFactory, and parseResponse turns
 * okhttp's response into Retrofit's (a 2xx body through converter, 204/205 without a body, any other code as an
 * error response holding the buffered error body).
 */
class HttpCall<T>(
    private val callFactory: okhttp3.Call.Factory,
    private val request: okhttp3.Request,
    private val converter: retrofit2.Converter<okhttp3.ResponseBody, T>
) : retrofit2.Call<T> {
    private val rawCall: okhttp3.Call by lazy { callFactory.newCall(request) }
    @Volatile private var canceled = false
    private var executed = false

    fun parseResponse(rawResponse: okhttp3.Response): retrofit2.Response<T> {
        val body = rawResponse.body ?: return retrofit2.Response.success(null, rawResponse)
        val code = rawResponse.code
        if (code < 200 || code >= 300) {
            body.use {
                val buffered = okhttp3.ResponseBody.create(it.contentType(), it.bytes())
                return retrofit2.Response.error(buffered, rawResponse)
            }
        }
        if (code == 204 || code == 205) {
            body.close()
            return retrofit2.Response.success(null, rawResponse)
        }
        return retrofit2.Response.success(converter.convert(body), rawResponse)
    }

    private fun start(): okhttp3.Call {
        synchronized(this) {
            check(!executed) { "Already executed." }
            executed = true
        }
        if (canceled) rawCall.cancel()
        return rawCall
    }

    override fun execute(): retrofit2.Response<T> = parseResponse(start().execute())

    override fun enqueue(callback: retrofit2.Callback<T>) {
        start().enqueue(object : okhttp3.Callback {
            override fun onResponse(call: okhttp3.Call, response: okhttp3.Response) {
                val result = try {
                    parseResponse(response)
                } catch (e: Throwable) {
                    callback.onFailure(this@HttpCall, e)
                    return
                }
                callback.onResponse(this@HttpCall, result)
            }

            override fun onFailure(call: okhttp3.Call, e: java.io.IOException) {
                callback.onFailure(this@HttpCall, e)
            }
        })
    }

    @Synchronized
    override fun isExecuted(): Boolean = executed

    override fun cancel() {
        canceled = true
        if (executed) rawCall.cancel()
    }

    override fun isCanceled(): Boolean = canceled || (executed && rawCall.isCanceled())

    override fun clone(): HttpCall<T> = HttpCall(callFactory, request, converter)

    override fun request(): okhttp3.Request = request

    override fun timeout(): okio.Timeout = rawCall.timeout()
}
