package app.result

/**
 * State of a load: Success, Failure, Loading or EmptyState (nothing asked for yet).
 */
sealed class Resource<out T> {
    open val isSuccess: Boolean
        get() = false
    open val isFailure: Boolean
        get() = false
    open val isLoading: Boolean
        get() = false
    /** The result is still to come: nothing has been loaded yet (the state before the first load). */
    open val isPending: Boolean
        get() = false
}

/** Nothing loaded and nothing asked for. */
open class EmptyState<out T> : Resource<T>() {
    override val isPending: Boolean
        get() = true
}

/** The state a holder starts in, before its first load. */
class UNINITIALIZED<out T> : EmptyState<T>()

typealias SUCCESS<T> = Success<T>
