/*
 * Wraps a value so it is handed out once: the first getContentIfNotHandled call returns it and
 * later calls return null.
 */
package app.extensions

class ConsumableEvent<out T>(private val content: T?) {

    private var consumed = false

    fun getContentIfNotHandled(): T? {
        return if (consumed) {
            null
        } else {
            // The flag is set before the content is returned, so a null content is still consumed.
            // Equality and hash ignore this flag.
            consumed = true
            content
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ConsumableEvent<*>) return false
        if (content != other.content) return false

        return true
    }

    override fun hashCode(): Int {
        return content?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "ConsumableLiveEvent(content=$content)"
    }
}
