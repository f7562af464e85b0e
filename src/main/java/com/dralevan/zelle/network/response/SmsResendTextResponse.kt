/*
 * Response to an SMS resend. The remaining attempts arrive as a string, and both fields may be
 * null.
 */
package com.dralevan.zelle.network.response

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class SmsResendTextResponse(
    @Expose val remainingSmsResentAttempts: String?,
    @Expose val deliveryToken: String?
) : ZelleBaseResponse()
