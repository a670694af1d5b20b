package app.ui

import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable
import retrofit2.Response

/**
 * Receives a back-end response on the scheduler it is observed on and hands a successful body to
 * [onReceived]; a failed request or an empty body is dropped.
 */
abstract class GenericObserver<T> : SingleObserver<Response<T>> {

    abstract fun onReceived(value: T)

    override fun onSubscribe(d: Disposable) {}

    override fun onSuccess(response: Response<T>) {
        val body = response.body()
        if (response.isSuccessful && body != null) {
            onReceived(body)
        }
    }

    override fun onError(e: Throwable) {
        e.printStackTrace()
    }
}
