/*
 * Describes a failure's source: action type, policy id, type and reason, all nullable.
 */
package com.dralevan.lib_transmit.util.model

import androidx.annotation.Keep

@Keep
data class FailureSourceData(
    val action_type: String?,
    val policy_id: String?,
    val type: String?,
    val reason: ReasonType?
)
