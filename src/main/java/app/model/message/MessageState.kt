/*
 * A list entry that is either a header, counting zero messages, or one message, counting one.
 */
package app.model.message

sealed class MessageState {

    abstract val count: Int

    data class MessageHeader(val info: String, val showNoMessages: Boolean) : MessageState() {

        override val count = 0
    }

    data class MessageData(val message: Message2) : MessageState() {

        override val count = 1
    }
}
