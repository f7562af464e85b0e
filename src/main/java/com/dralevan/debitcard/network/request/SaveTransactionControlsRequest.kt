/*
 * Request body that sends one required Declines object nested under the JSON key declines.
 */
package com.dralevan.debitcard.network.request

import androidx.annotation.Keep
import com.dralevan.debitcard.network.response.carddetails.Declines
import com.google.gson.annotations.Expose

@Keep
data class SaveTransactionControlsRequest(
    @Expose
    val declines: Declines,
)
