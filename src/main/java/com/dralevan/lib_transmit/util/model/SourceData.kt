/*
 * Holds three optional strings, each defaulting to empty, kept through code shrinking.
 */
package com.dralevan.lib_transmit.util.model

import androidx.annotation.Keep

@Keep
data class SourceData (
    val action_type: String? = "",
    val policy_id: String? = "",
    val type: String? = ""
)
