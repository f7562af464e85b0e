/*
 * Represents a failed Resource. It carries the cause, any data from before the failure, an
 * optional message, and retry and critical flags. Equality is based on those five fields. A second
 * constructor sets the throwable and message plus two extra flags, which can be set only through
 * it.
 */
package app.result

class Failure<out T> constructor(
    val throwable: Throwable,
    val previousData: @UnsafeVariance T? = null,
    val errorMessage: String? = null,
    val shouldRetry: Boolean = false,
    val critical: Boolean = false
) : Resource<T>() {
    override val isFailure: Boolean
        get() = true

    /** Wealth screens: a first 500 was counted (isProcessed), or repeated 500s mean the network is offline. */
    var isProcessed: Boolean = false
        private set
    var isNetworkOffline: Boolean = false
        private set

    /**
     * previousData stays null, and shouldRetry and critical stay false.
     */
    constructor(throwable: Throwable, message: String?, isProcessed: Boolean, isNetworkOffline: Boolean) :
        this(throwable, null, message) {
        this.isProcessed = isProcessed
        this.isNetworkOffline = isNetworkOffline
    }

    /**
     * isProcessed and isNetworkOffline are left out of equals and hashCode, so two failures that
     * differ only in them compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Failure<*>) return false

        if (throwable != other.throwable) return false
        if (previousData != other.previousData) return false
        if (errorMessage != other.errorMessage) return false
        if (shouldRetry != other.shouldRetry) return false
        if (critical != other.critical) return false

        return true
    }

    /**
     * Combines the same five fields as equals with the 31 multiplier. A null previousData or
     * errorMessage counts as 0.
     */
    override fun hashCode(): Int {
        var h = throwable.hashCode()
        h = 31 * h + (previousData?.hashCode() ?: 0)
        h = 31 * h + (errorMessage?.hashCode() ?: 0)
        h = 31 * h + (if (shouldRetry) 1 else 0)
        h = 31 * h + (if (critical) 1 else 0)
        return h
    }

    override fun toString(): String {
        return "FAILURE(" +
                "throwable=$throwable, " +
                "previousData=$previousData, " +
                "errorMessage=$errorMessage, " +
                "shouldRetry=$shouldRetry, " +
                "isCritical=$critical" +
                ")"
    }
}
