/*
 * Wraps a Kotlin lambda as an Rx Consumer that passes each item to it.
 */
package rx.extensions

import io.reactivex.functions.Consumer

internal class InvokeConsumer(private val function: (t: Any?) -> Unit) : Consumer<Any?> {
    override fun accept(t: Any?) {
        function.invoke(t)
    }
}
