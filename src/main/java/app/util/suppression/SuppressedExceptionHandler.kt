package app.util.suppression

import app.util.throwable.SuppressionHelper

/**
 * [SuppressionHelper] forwarding suppressed exceptions to the platform api.
 */
open class SuppressedExceptionHandler : SuppressionHelper() {

    override fun addSuppressed(cause: Throwable, exception: Throwable) {
        // The exception is recorded on cause and not thrown, so cause stays the primary error.
        cause.addSuppressed(exception)
    }
}
