/*
 * Holds the status code and description returned after saving controls, and inherits the nullable
 * errors list from DebitCardBaseResponse.
 */
package com.dralevan.debitcard.network.response.TransactionControls

import androidx.annotation.Keep
import com.dralevan.debitcard.network.response.base.DebitCardBaseResponse
import com.google.gson.annotations.Expose

@Keep //Save controls response
data class SaveTransactionControlsResponse(
    @field:Expose
    val statusCode: String,
    @field:Expose
    val statusDescription: String
) : DebitCardBaseResponse()
