/*
 * Rejection details: title, text, type and button text, each nullable.
 */
package com.dralevan.lib_transmit.util.model

import androidx.annotation.Keep

@Keep
data class RejectionData(
    val title: String?,
    val text: String?,
    val type: String?,
    val button_text: String?
)
