/*
 * Holds an auth method name and integer level, defaulting to empty and 0.
 */
package com.dralevan.lib_transmit.network.model

import androidx.annotation.Keep

@Keep
data class TransmitAuthObject(
  val method: String? = "",
  val level: Int = 0
)
