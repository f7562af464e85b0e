/*
 * Holds a retries_left count, which defaults to 0 when not supplied.
 */
package com.dralevan.lib_transmit.util.model

import androidx.annotation.Keep

@Keep
data class AdditionalData(val retries_left: Int = 0)
