package wealth

import app.wealth.cache.WealthCache
import app.wealth.model.RelationshipStatus

/**
 * Builder for cache model, injecting parameters to it.
 */
class WealthConfig constructor(
    private val isLinked: Boolean,
    private val investmentId: String,
    private val wealthStatus: RelationshipStatus = RelationshipStatus.PROSPECT,
) {
    /**
     * Relationship status defaults to PROSPECT when no status is passed to the constructor.
     */
    fun toCache(): WealthCache = WealthCache(isLinked, investmentId, wealthStatus)
}
