/*
 * onNext forwards each item as it comes, so an Observable with several items calls onSuccess
 * several times. A null error message falls back to the throwable's toString, and completion is
 * ignored. Example: an HTTP 500 gives onError(500, ...).
 */
package app.api2

import io.reactivex.observers.DisposableObserver
import retrofit2.HttpException

/**
 * A value goes to onSuccess; an error to onError with the HTTP status, or -1 when there is none.
 */
abstract class ResultCallback<T : Any> : DisposableObserver<T>() {

    abstract fun onSuccess(t: T)

    abstract fun onError(errCode: Int, errorMsg: String)

    override fun onNext(t: T) {
        onSuccess(t)
    }

    override fun onError(e: Throwable) {
        onError(if (e is HttpException) e.code() else -1, e.message ?: e.toString())
    }

    override fun onComplete() {
    }
}
