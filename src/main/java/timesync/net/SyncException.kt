package timesync.net

/**
 * Exception thrown when a error has occurred.
 */
class SyncException(message: String) : RuntimeException(message)
