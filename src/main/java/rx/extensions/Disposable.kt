package rx.extensions

import ij0.a_2
import ij0.b_2

/**
 * Returns the same disposable so registration can be chained inline.
 */
fun b_2.addTo(compositeDisposable: a_2): b_2 {
    compositeDisposable.a(this)
    return this
}
/**
 * Enables "composite += disposable" as shorthand for addTo.
 */
operator fun  a_2.plusAssign(disposable: b_2){
    this.a(disposable)
}
