/*
 * Loading state that may still hold earlier data, which getOrNull returns.
 */
package app.result

class Loading<out T>(val data: T? = null) : Resource<T>() {
    override val isLoading: Boolean
        get() = true
}
