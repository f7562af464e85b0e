package app.belvaren

import io.reactivex.SingleObserver
import io.reactivex.SingleSource
import io.reactivex.disposables.Disposable
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Awaits for completion of the [SingleSource] without blocking a thread.
 *
 * This suspending function is cancellable.
 * If the coroutine is cancelled while this suspending function is waiting, the subscription
 * to the single is disposed.
 *
 * This function can be used in a coroutine with the sequential invocation of single:
 *
 * ```
 * val value = single.awaitSingle()
 * ```
 *
 * Rethrows the error the single terminated with.
 */
public suspend fun <T> SingleSource<T>.awaitSingle(): T = suspendCancellableCoroutine { cont ->

    subscribe(object : SingleObserver<T> {

        override fun onSubscribe(d: Disposable) {
            // Ties the Rx subscription to the coroutine, so cancelling the waiting coroutine
            // disposes the upstream Single.
            cont.disposeOnCancellation(d)
        }

        override fun onError(e: Throwable) {
            cont.resumeWithException(e)
        }

        override fun onSuccess(t: T & Any) {
            cont.resume(t)
        }

    })

}


/**
 * The handler runs only on cancellation. After a normal resume the Single has already terminated,
 * and the disposable is left alone.
 */
internal fun CancellableContinuation<*>.disposeOnCancellation(d: Disposable) {
    invokeOnCancellation {
        d.dispose()
    }
}
