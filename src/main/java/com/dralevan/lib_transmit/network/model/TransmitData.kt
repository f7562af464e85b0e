/*
 * Holds a payload, a challenge, a state defaulting to "pending", and a control_flow string list.
 */
package com.dralevan.lib_transmit.network.model

import androidx.annotation.Keep

@Keep
data class TransmitData(
  val data: String? = null,
  val challenge: String? = "",
  val state: String? = "pending",
  val control_flow: List<String> = emptyList()
)
