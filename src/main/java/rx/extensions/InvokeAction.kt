package rx.extensions

import kj0.a_2

/**
 * Adapts a Kotlin lambda to the a_2 callback type expected by the Rx APIs.
 */
internal class InvokeAction(private val block: () -> Unit) : a_2 {
    override fun run() {
        block.invoke()
    }
}
