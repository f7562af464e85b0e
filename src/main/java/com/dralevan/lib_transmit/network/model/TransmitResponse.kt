/*
 * Groups the status, error code and message, an optional auth object and the required TransmitData
 * payload.
 */
package com.dralevan.lib_transmit.network.model

import androidx.annotation.Keep

@Keep
data class TransmitResponse(
  val status: String? = "",
  val SM_AUTHN_OBJ: TransmitAuthObject?,
  val error_code: Int = 0,
  val error_message: String? = "",
  val data: TransmitData
)
