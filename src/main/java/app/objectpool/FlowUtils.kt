/*
 * Wraps flows with a coroutine context and runs suspending blocks with that context's thread-local
 * elements installed on the current thread. wrapFlow goes through toSafeFlow, which returns
 * SafeFlow instances unchanged.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.objectpool

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.threadContextElements
import kotlinx.coroutines.internal.updateThreadContext

fun <T> Flow<T>.wrapFlow(context: CoroutineContext): Flow<T> = toSafeFlow(context)

// Runs the block in the caller's frame under the given context, restoring the thread context state afterwards.
suspend fun <T, V> withCoroutineContext(
    context: CoroutineContext,
    value: V,
    contextState: Any? = threadContextElements(context),
    block: suspend V.() -> T
): T = suspendCoroutineUninterceptedOrReturn { continuation ->
    val oldState = updateThreadContext(context, contextState)
    try {
        block.startCoroutineUninterceptedOrReturn(value, ContextContinuation(continuation, context))
    } finally {
        // This runs when the block returns, throws or first suspends, because
        // startCoroutineUninterceptedOrReturn then returns COROUTINE_SUSPENDED; the thread's
        // previous state is back in place before control leaves this frame.
        restoreThreadContext(context, oldState)
    }
}

private fun <T> Flow<T>.toSafeFlow(context: CoroutineContext): Flow<T> =
    if (this is SafeFlow<*>) this else ContextFlow(this, context)
