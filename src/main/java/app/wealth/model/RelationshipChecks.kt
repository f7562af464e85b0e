package app.wealth.model

import com.dralevan.lib_ally_bank_user.model.Relationship

/**
 * Status matching here ignores case, unlike RelationshipStatus.fromValue.
 */
fun isFundedOrUnfunded(relationship: Relationship?) : Boolean {
    return relationship != null &&
        (relationship.status.equals(RelationshipStatus.CLIENT_FUNDED.value, true) ||
         relationship.status.equals(RelationshipStatus.CLIENT_UNFUNDED.value, true))
}

/**
 * Also requires the indicator to equal the YES value, case-insensitively.
 */
fun isFundedOrUnfundedYes(relationship: Relationship?) : Boolean {
    return relationship != null &&
        relationship.indicator.equals(YesNoAnswer.YES.value, true) &&
        (
            relationship.status.equals(RelationshipStatus.CLIENT_FUNDED.value, true) ||
            relationship.status.equals(RelationshipStatus.CLIENT_UNFUNDED.value, true)
        )
}

fun isProspect(relationship: Relationship?) : Boolean {
    return relationship?.status?.equals(RelationshipStatus.PROSPECT.value, true) ?: false
}

/**
 * Takes a non-null relationship, unlike its neighbours.
 */
fun isProspectYes(relationship: Relationship) : Boolean {
    return isProspect(relationship) &&
        relationship.indicator.equals(YesNoAnswer.YES.value, true)
}

/**
 * Restricted counts only together with the YES indicator, like the funded and unfunded statuses.
 */
fun isRestrictedOrFunded(relationship: Relationship?) : Boolean {
    return relationship != null &&
        relationship.indicator.equals(YesNoAnswer.YES.value, true) &&
            (isFundedOrUnfunded(relationship) ||
                relationship.status.equals(RelationshipStatus.RESTRICTED.value, true))
}
