/*
 * Subclasses collect their subscriptions in one CompositeDisposable, so a single dispose or clear
 * on it ends them all.
 */
package app.api2

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * Keeps its subscriptions, so that they can be disposed together.
 */
open class DisposableHolder {
    val disposables = CompositeDisposable()

    fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }
}
