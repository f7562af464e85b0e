package app.rum

/**
 * A RUM event together with the attributes attached to it.
 *
 * @param event The actual RUM event to log
 * @param globalAttributes The global attributes attached to the event
 * @param userExtraAttributes Additional custom user attributes to attach
 */
internal data class RumEvent(
    val event: Any,
    val globalAttributes: Map<String, Any>,
    val userExtraAttributes: Map<String, Any?>
)
