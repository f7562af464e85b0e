/*
 * Classifies a Relationship by comparing its status and indicator strings with RelationshipStatus
 * and YesNoAnswer values, ignoring case; the Yes variants also require the indicator to equal YES.
 */
package app.wealth.model

import com.dralevan.lib_ally_bank_user.model.Relationship

object RelationshipChecks {

/**
 * A null relationship gives false; a status of CLIENT_FUNDED or CLIENT_UNFUNDED in any letter case
 * gives true.
 */
fun isFundedOrUnfunded(relationship: Relationship?) : Boolean {
    return relationship != null &&
        (relationship.getStatus().equals(RelationshipStatus.CLIENT_FUNDED.value, true) ||
         relationship.getStatus().equals(RelationshipStatus.CLIENT_UNFUNDED.value, true))
}

fun isFundedOrUnfundedYes(relationship: Relationship?) : Boolean {
    return relationship != null &&
        relationship.getIndicator().equals(YesNoAnswer.YES.value, true) &&
        (
            relationship.getStatus().equals(RelationshipStatus.CLIENT_FUNDED.value, true) ||
            relationship.getStatus().equals(RelationshipStatus.CLIENT_UNFUNDED.value, true)
        )
}

fun isProspect(relationship: Relationship?) : Boolean {
    return relationship?.getStatus()?.equals(RelationshipStatus.PROSPECT.value, true) ?: false
}

/**
 * Takes a non-null relationship, unlike the other checks.
 */
fun isProspectYes(relationship: Relationship) : Boolean {
    return isProspect(relationship) &&
        relationship.getIndicator().equals(YesNoAnswer.YES.value, true)
}

/**
 * True when the indicator is YES and the status is funded, unfunded or restricted; a restricted
 * status with any other indicator gives false.
 */
fun isRestrictedOrFunded(relationship: Relationship?) : Boolean {
    return relationship != null &&
        relationship.getIndicator().equals(YesNoAnswer.YES.value, true) &&
            (isFundedOrUnfunded(relationship) ||
                relationship.getStatus().equals(RelationshipStatus.RESTRICTED.value, true))
}
}
