/*
 * Bundles one booster's optional pending group with its list of posted month groups, and compares
 * and hashes them as a value over all three fields.
 */
package app.booster2

import app.booster2.BoosterActivityGroup.PendingActivityGroup
import app.booster2.BoosterActivityGroup.PostedActivityGroup

class BoosterActivityGroups(
    private val boosterId: String,
    val pendingActivityGroup: PendingActivityGroup?,
    val postedActivityGroups: List<PostedActivityGroup>
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BoosterActivityGroups) return false
        if (boosterId != other.boosterId) return false
        if (pendingActivityGroup != other.pendingActivityGroup) return false
        // List equality is element by element in order, so the same posted groups in a different
        // order are not equal.
        if (postedActivityGroups != other.postedActivityGroups) return false
        return true
    }

    override fun hashCode(): Int {
        var result = boosterId.hashCode()
        // A missing pending group adds 0 to the hash.
        result = 31 * result + (pendingActivityGroup?.hashCode() ?: 0)
        result = 31 * result + postedActivityGroups.hashCode()
        return result
    }

    override fun toString(): String {
        return "BoosterActivityGroups(boosterId=$boosterId, pendingActivityGroup=$pendingActivityGroup, postedActivityGroups=$postedActivityGroups)"
    }

}
