package rx.extensions

import io.reactivex.functions.Action

/**
 * Adapts a Kotlin lambda to the Action callback type expected by the Rx APIs.
 */
internal class InvokeAction(private val block: () -> Unit) : Action {
    override fun run() {
        block.invoke()
    }
}
