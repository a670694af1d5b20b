package singles

import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.functions.Consumer

/**
 * A back-end request whose result is delivered on [scheduler] (the main thread for the screens
 * that use it). [kind] tells the callers' request kinds apart; all deliver the same way.
 */
class ApiSingle<T>(private val source: Single<T>, private val scheduler: Scheduler, val kind: Int) : Single<T>() {
    override fun subscribeActual(observer: SingleObserver<in T>) {
        source.observeOn(scheduler).subscribe(observer)
    }
}

/**
 * A Single that runs a consumer at one step of its source: kind 1 on subscribe, kind 2 on
 * success, kind 0 on error (RxJava's doOnSubscribe / doOnSuccess / doOnError).
 */
class CallbackSingle<T : Any>(source: Single<T>, consumer: Consumer<*>, kind: Int) : Single<T>() {
    @Suppress("UNCHECKED_CAST")
    private val wrapped: Single<T> = when (kind) {
        1 -> source.doOnSubscribe(consumer as Consumer<in io.reactivex.disposables.Disposable>)
        2 -> source.doOnSuccess(consumer as Consumer<in T>)
        else -> source.doOnError(consumer as Consumer<in Throwable>)
    }

    override fun subscribeActual(observer: SingleObserver<in T>) {
        wrapped.subscribe(observer)
    }
}
