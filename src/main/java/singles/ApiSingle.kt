package singles

import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.SingleObserver

/**
 * A back-end request whose result is delivered on [scheduler] (the main thread for the screens
 * that use it). [kind] tells the callers' request kinds apart; all deliver the same way.
 */
class ApiSingle<T>(private val source: Single<T>, private val scheduler: Scheduler, val kind: Int) : Single<T>() {
    override fun subscribeActual(observer: SingleObserver<in T>) {
        source.observeOn(scheduler).subscribe(observer)
    }
}
