/*
 * Maps the otp_code JSON field to otpCode, which may be null.
 */
package com.dralevan.lib_transmit.network.model

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class OTPResponse(
  @Expose
  @SerializedName("otp_code")
  val otpCode: String?,
)
