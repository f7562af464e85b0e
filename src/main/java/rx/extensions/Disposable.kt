/*
 * Adds Rx disposables to a CompositeDisposable, either with addTo, which returns the same
 * disposable for chaining, or with the += operator.
 */
package rx.extensions

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

fun Disposable.addTo(compositeDisposable: CompositeDisposable): Disposable {
    compositeDisposable.add(this)
    return this
}
operator fun  CompositeDisposable.plusAssign(disposable: Disposable){
    this.add(disposable)
}
