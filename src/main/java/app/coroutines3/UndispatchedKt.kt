/*
 * Starts suspend blocks directly in the caller's thread instead of through a dispatcher. The two
 * startCoroutineUndispatched extensions install the completion's thread context around the block's
 * first run, then deliver a synchronous result or exception to the completion themselves. The two
 * ScopeCoroutine helpers run a block with the scope coroutine as its continuation. When the block
 * returns without suspending, they complete the coroutine at once and return its value or throw
 * its failure. The suppression gives access to the kotlinx.coroutines internals these helpers
 * call.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.coroutines3

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.CoroutineStackFrame
import kotlin.coroutines.jvm.internal.probeCoroutineCreated
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.COMPLETING_WAITING_CHILDREN
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.RECOVER_STACK_TRACES
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.internal.recoverStackTrace
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import kotlinx.coroutines.unboxState

/**
 * Starts undispatched coroutine with specified completion, then continues unintercepted in the invoker thread.
 */
fun <T> (suspend () -> T).startCoroutineUndispatched(completion: Continuation<T>) {
    // probeCoroutineCreated lets debug probes wrap the completion; the block and the resume calls
    // below receive that wrapper, not completion itself.
    val actual = probeCoroutineCreated(completion)
    val result = try {
        val context = completion.context
        val oldValue = updateThreadContext(context, null)
        try {
            (this as Function1<Continuation<T>, Any?>).invoke(actual)
        } finally {
            // Restoring in finally puts the caller's thread context back even when the block
            // throws.
            restoreThreadContext(context, oldValue)
        }
    } catch (e: Throwable) {
        // A throw before the first suspension is delivered to the continuation rather than to the
        // caller, and the method then returns.
        actual.resumeWithException(e)
        return
    }
    // If the block suspended, it resumes the continuation itself later, so resuming here too would
    // complete it twice.
    if (result !== COROUTINE_SUSPENDED) actual.resume(result as T)
}

/**
 * Starts undispatched coroutine with specified receiver and completion, then continues unintercepted in the invoker thread.
 */
fun <R, T> (suspend R.() -> T).startCoroutineUndispatched(receiver: R, completion: Continuation<T>) {
    val actual = probeCoroutineCreated(completion)
    val result = try {
        val context = completion.context
        val oldValue = updateThreadContext(context, null)
        try {
            (this as Function2<R, Continuation<T>, Any?>).invoke(receiver, actual)
        } finally {
            restoreThreadContext(context, oldValue)
        }
    } catch (e: Throwable) {
        actual.resumeWithException(e)
        return
    }
    if (result !== COROUTINE_SUSPENDED) actual.resume(result as T)
}

/**
 * Runs the block undispatched with the given receiver in this coroutine and returns its result
 * or COROUTINE_SUSPENDED.
 */
internal fun <T, R> ScopeCoroutine<T>.startUndispatchedOrReturn(receiver: R, block: suspend R.() -> T): Any? {
    val result = try {
        (block as Function2<R, Continuation<T>, Any?>).invoke(receiver, this)
    } catch (e: Throwable) {
        // Exceptions become a CompletedExceptionally result so they follow the same completion
        // path as values.
        CompletedExceptionally(e, false)
    }
    if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
    val state = makeCompletingOnce(result)
    // COMPLETING_WAITING_CHILDREN means children are still running, so the caller suspends until
    // the coroutine completes.
    return if (state === COMPLETING_WAITING_CHILDREN) COROUTINE_SUSPENDED else {
        if (state is CompletedExceptionally) {
            val cause = state.cause
            val uContCause = uCont
            // Stack traces are recovered against uCont only when recovery is enabled and uCont is
            // a stack frame.
            throw if (RECOVER_STACK_TRACES && uContCause is CoroutineStackFrame)
                recoverStackTrace(cause, uContCause) else cause
        }

        state.unboxState()
    }
}


/**
 * Like [startUndispatchedOrReturn], but a timeout of this very coroutine does not rethrow its cause.
 */
internal fun <T, R> ScopeCoroutine<T>.startUndispatchedOrReturnIgnoreTimeout(
        receiver: R, block: suspend R.() -> T): Any? {
    val result = try {
        (block as Function2<R, Continuation<T>, Any?>).invoke(receiver, this)
    } catch (e: Throwable) {
        CompletedExceptionally(e, false)
    }
    if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
    val state = makeCompletingOnce(result)
    return if (state === COMPLETING_WAITING_CHILDREN) COROUTINE_SUSPENDED else {
        if (state is CompletedExceptionally) {
            val cause = state.cause
            // Only a TimeoutCancellationException raised for this same coroutine is swallowed; any
            // other cause is rethrown as in startUndispatchedOrReturn.
            if (!(cause is TimeoutCancellationException && cause.coroutine === this)) {
                val uContCause = uCont
                throw if (RECOVER_STACK_TRACES && uContCause is CoroutineStackFrame)
                    recoverStackTrace(cause, uContCause) else cause
            }
            // Even after a swallowed timeout, an exception thrown by the block itself is rethrown;
            // otherwise the block's own return value is returned.
            if (result is CompletedExceptionally) {
                val resultCause = result.cause
                val uContCause = uCont
                throw if (RECOVER_STACK_TRACES && uContCause is CoroutineStackFrame)
                    recoverStackTrace(resultCause, uContCause) else resultCause
            }
            result
        } else {
            state.unboxState()
        }
    }
}
