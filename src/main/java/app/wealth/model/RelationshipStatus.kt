/*
 * Lists relationship statuses whose value strings equal their names, with helpers that test one
 * instance against groups of them.
 */
package app.wealth.model

enum class RelationshipStatus(val value: String) {
    CLIENT_FUNDED("CLIENT_FUNDED"),
    CLIENT_UNFUNDED("CLIENT_UNFUNDED"),
    RESTRICTED("RESTRICTED"),
    PROSPECT("PROSPECT");

    fun isClientFundedOrUnfunded(): Boolean {
        return this == CLIENT_FUNDED ||
            this == CLIENT_UNFUNDED
    }

    fun isProspect(): Boolean {
        return this == PROSPECT
    }

    fun isUnfunded(): Boolean {
        return this == CLIENT_UNFUNDED
    }

    companion object {
        /**
         * Matches the exact, case-sensitive value and throws NoSuchElementException otherwise, so
         * lowercase client_funded fails here though RelationshipChecks accepts it.
         */
        fun fromValue(value: String): RelationshipStatus {
            return RelationshipStatus.values().first { it.value == value }
        }
    }
}
