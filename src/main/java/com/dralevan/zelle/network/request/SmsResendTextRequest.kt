/*
 * Gson request body that pairs a transaction id with a delivery token for resending an SMS text.
 */
package com.dralevan.zelle.network.request

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class SmsResendTextRequest(
    @Expose var transactionId: String,
    @Expose var deliveryToken: String
)
