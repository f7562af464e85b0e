package app.resolver.sam

import app.lock.StorageManager

/**
 * A [SamWithReceiverResolver] that contains other resolvers.
 */
class SamResolverHolder(
    storageManager: StorageManager,
    private val samWithReceiverResolvers: Iterable<Any>
) : SamWithReceiverResolver {
    /**
     * The storage manager is prepared once, when the holder is built, before any use of the
     * resolvers.
     */
    init {
        storageManager.prepare()
    }
}
