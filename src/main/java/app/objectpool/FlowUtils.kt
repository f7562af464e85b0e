package app.objectpool

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.g_2
import kotlinx.coroutines.internal.g0_2

fun <T> g_2<T>.wrapFlow(context: CoroutineContext): g_2<T> = toSafeFlow(context)

// Runs the block in the caller's frame under the given context, restoring the thread context state afterwards.
suspend fun <T, V> withCoroutineContext(
    context: CoroutineContext,
    value: V,
    contextState: Any? = g0_2.b(context),
    block: suspend V.() -> T
): T = suspendCoroutineUninterceptedOrReturn { continuation ->
    val oldState = g0_2.c(context, contextState)
    // The old thread context state is restored in finally, whether the block returns, suspends or
    // throws.
    try {
        block.startCoroutineUninterceptedOrReturn(value, ContextContinuation(continuation, context))
    } finally {
        g0_2.a(context, oldState)
    }
}

/**
 * A SafeFlow is returned unchanged, so it is never wrapped twice.
 */
private fun <T> g_2<T>.toSafeFlow(context: CoroutineContext): g_2<T> =
    if (this is SafeFlow<*>) this else ContextFlow(this, context)
