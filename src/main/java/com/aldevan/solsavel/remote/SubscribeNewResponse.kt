package com.aldevan.solsavel.remote

import io.reactivex.Single
import io.reactivex.disposables.Disposable
import okhttp3.ResponseBody.Companion.toResponseBody
import retrofit2.Response

/**
 * Subscribes to a request and hands its Response to [handler] on whatever scheduler the request
 * observes on. A failed request (no connection, a body that does not parse) reaches the handler
 * too, as the Response that [toErrorResult] makes of the error.
 */
fun <T> Single<Response<T>>.subscribeNewResponse(handler: (Response<T>) -> Any?): Disposable {
    val dispatcher = ResultDispatcher(handler)
    @Suppress("UNCHECKED_CAST")
    return (onErrorReturn(dispatcher as io.reactivex.functions.Function<Throwable, Response<T>>))
        .subscribe(dispatcher as io.reactivex.functions.Consumer<Response<T>>)
}

/** The same, called with the request as its first argument (the form some Kotlin callers use). */
@JvmName("subscribeNewResponseTo")
fun <T> subscribeNewResponse(request: Single<Response<T>>, handler: (Response<T>) -> Any?): Disposable =
    request.subscribeNewResponse(handler)

/** A failed request as a Response: code 600 (no HTTP status) and the error's message as the error body. */
fun toErrorResult(error: Throwable): Response<Any?> =
    Response.error(600, (error.message ?: error.toString()).toResponseBody(null))

fun handleResponse(function: Function1<Any?, Any?>, response: Response<*>) {
    function.invoke(response)
}

fun mapResult(function: Function1<Any?, Any?>, error: Any?): Response<Any?> = toErrorResult(error as Throwable)
