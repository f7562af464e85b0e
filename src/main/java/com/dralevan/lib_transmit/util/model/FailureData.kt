/*
 * Pairs a nullable failure source with a nullable reason type.
 */
package com.dralevan.lib_transmit.util.model

import androidx.annotation.Keep

@Keep
data class FailureData (
    val source: FailureSourceData?,
    val reason: ReasonType?
)
