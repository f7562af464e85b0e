/*
 * Holds the flag environment and flag pairs, and compares them by value.
 */
package remoteconfig

import featureflags2.FeatureFlagManager

class RemoteConfigState(
    val environment: FeatureFlagManager.Environment?,
    val flags: List<Pair<String,String>>
){
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RemoteConfigState) return false

        if (environment != other.environment) return false
        // Lists compare in order, so the same pairs in a different order are unequal.
        if (flags != other.flags) return false

        return true
    }

    override fun hashCode(): Int {
        // A null environment hashes as 0, matching equals treating two nulls as equal.
        var result = environment?.hashCode() ?: 0
        result = 31 * result + flags.hashCode()
        return result
    }

    override fun toString(): String {
        return "RemoteConfigStateModel(currentEnvironment=$environment, flags=$flags)"
    }
}
