/*
 * Gson response model that adds a string status code and description to what DebitCardBaseResponse
 * provides, with the code kept as a String.
 */
package com.dralevan.debitcard.network.response.common

import androidx.annotation.Keep

import com.dralevan.debitcard.network.response.base.DebitCardBaseResponse
import com.google.gson.annotations.Expose

@Keep
data class LockCardResponse(
    @Expose val statusCode : String,
    @Expose val statusDescription: String,
) : DebitCardBaseResponse()
