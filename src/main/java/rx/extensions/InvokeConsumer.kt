package rx.extensions

import kj0.g_2

/**
 * Values arrive untyped as Any?, so the lambda must cast or check them itself.
 */
internal class InvokeConsumer(private val function: (t: Any?) -> Unit) : g_2<Any?> {
    override fun accept(t: Any?) {
        function.invoke(t)
    }
}
