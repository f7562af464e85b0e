/*
 * Bridges a coroutine to an Rx Single. Completion calls the emitter's onSuccess, and cancellation
 * or failure calls its tryOnError. Anything the emitter cannot take goes to
 * handleUndeliverableException.
 */
package app.belvaren

import io.reactivex.SingleEmitter
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.AbstractCoroutine
import kotlinx.coroutines.InternalCoroutinesApi

/** The coroutine behind rxSingle: its result or failure goes to the Single's [subscriber]. */
@OptIn(InternalCoroutinesApi::class)
internal class SingleCoroutine<T>(
    parentContext: CoroutineContext,
    private val subscriber: SingleEmitter<T>
) : AbstractCoroutine<T>(parentContext, false, true) {

    override fun onCompleted(value: T) {
        try {
            // A null result throws here, and that exception goes to the error hook rather than to
            // the subscriber.
            subscriber.onSuccess(value!!)
        } catch (e: Throwable) {
            handleUndeliverableException(e, context)
        }
    }

    override fun onCancelled(cause: Throwable, handled: Boolean) {
        try {
            // tryOnError returns false once the subscriber is disposed.
            if (!subscriber.tryOnError(cause)) handleUndeliverableException(cause, context)
        } catch (e: Throwable) {
            handleUndeliverableException(e, context)
        }
    }
}
