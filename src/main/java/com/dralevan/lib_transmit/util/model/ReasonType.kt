/*
 * Reason for an error: a type and an ErrorCode payload, both nullable.
 */
package com.dralevan.lib_transmit.util.model

import androidx.annotation.Keep

@Keep
data class ReasonType(
    val type: String?,
    val data: ErrorCode?
)
