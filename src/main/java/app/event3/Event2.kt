/*
 * Wraps a value so it is handed out once: the first getContentIfNotHandled call returns it and
 * sets the consumed flag, and later calls return null, while peekContent always returns it.
 */
package app.event3

open class Event2<out T>(private val content: T) {
    var hasBeenConsumed = false
        private set

    fun getContentIfNotHandled(): T? =
        if (hasBeenConsumed) {
            null
        } else {
            hasBeenConsumed = true
            content
        }

    fun peekContent(): T = content

    fun hasBeenHandled(): Boolean = hasBeenConsumed

    /** Marks the content consumed without reading it. */
    fun markHandled() {
        hasBeenConsumed = true
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Needs an exact class match, so an instance of a subclass never equals an Event2.
        if (Event2::class.java != other?.javaClass) return false

        other as Event2<*>

        if (content != other.content) return false
        if (hasBeenConsumed != other.hasBeenConsumed) return false

        return true
    }

    override fun hashCode(): Int {
        // The hash includes the consumed flag, so it changes once the event is consumed.
        var result = content?.hashCode() ?: 0
        result = 31 * result + hasBeenConsumed.hashCode()
        return result
    }

}
