/*
 * A set-goal action needs a bucket plus either a date or a positive amount.
 */
package app.velrerio.goals

import java.math.BigDecimal

fun SetBucketGoalsDisplayModel.isActionAllowed(amount: BigDecimal) = bucket?.let {
    calendarDate != null || amount > BigDecimal.ZERO
} ?: false
