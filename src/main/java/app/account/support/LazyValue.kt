/*
 * Caches the result of a one-argument creator, so the argument of the call that builds the value
 * decides it and later arguments are ignored.
 */
package app.account.support

// Creates the value once on first access; the creator is released afterwards.
open class LazyValue<A, T>(creator: (A) -> T) {

    @Volatile
    private var cachedValue: T? = null

    private var initializer: ((A) -> T)? = creator

    fun get(o: A): T {
        val value = cachedValue
        if (value != null) {
            return value
        }

        // Checking again under the lock keeps two threads that both missed the lock-free read from
        // running the creator twice.
        return synchronized(this) {
            var currentValue = cachedValue
            if (currentValue != null) {
                currentValue
            } else {
                val newValue = initializer!!(o)
                cachedValue = newValue
                initializer = null
                newValue
            }
        }
    }
}
