/*
 * Thrown when the SDK is used before it is initialized.
 */
package evdedex.error

class NotInitializedException : IllegalStateException(ERROR_MESSAGE) {

    companion object {
        private const val ERROR_MESSAGE = "EvdeDex SDK is not initialized."
    }
}
