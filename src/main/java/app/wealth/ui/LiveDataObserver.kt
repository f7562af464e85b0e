/*
 * Observes a LiveData together with a Resource view state and calls the callback only while the
 * view state is a success. Both functions join the two sources through combineLatestPair and
 * observe under the given lifecycle owner. observeData passes only the first value, and
 * observePair also passes the Success data.
 */
package app.wealth.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.LifecycleOwner
import app.extensions.combineLatestPair
import app.result.Resource
import app.result.Success

fun <T, R> LiveData<T>.observeData(
    viewLifecycleOwner: LifecycleOwner,
    viewState: LiveData<Resource<R>>,
    function: (T) -> Unit,
) {
    this
        .combineLatestPair(viewState)
        .observe(viewLifecycleOwner, { pair -> invokeIfSuccess(function, pair) })
}

private fun <T, R> invokeIfSuccess(
    function: (T) -> Unit,
    pair: Pair<T, Resource<R>>,
) {
    if (pair.second.isSuccess) {
        function(pair.first)
    }
}

fun <T, R> LiveData<T>.observePair(
    viewLifecycleOwner: LifecycleOwner,
    viewState: LiveData<Resource<R>>,
    function: (T, R) -> Unit,
) {
    this
        .combineLatestPair(viewState)
        .observe(viewLifecycleOwner, { pair -> invokePairIfSuccess(function, pair) })
}

private fun <T, R> invokePairIfSuccess(
    function: (T, R) -> Unit,
    pair: Pair<T, Resource<R>>,
) {
    // A type check is used here rather than isSuccess so that the data can be read from Success.
    if (pair.second is Success<R>) {
        function((pair.first), (pair.second as Success<R>).data)
    }
}
