/*
 * Adds this disposable to the composite; a composite that is already disposed disposes it at once.
 */
package app.extensions

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

fun Disposable.addTo(disposables: CompositeDisposable) { disposables.add(this) }
