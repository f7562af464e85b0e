/*
 * Gson model for a verified account; accountNumber reads the accountNumberPvtEncrypt key, and any
 * field absent from the JSON stays null.
 */
package com.dralevan.velrerio.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class VerifiedAccountContent(
    @Expose val stkAccountId: String?,
    @Expose @SerializedName("accountNumberPvtEncrypt") val accountNumber: String?,
    @Expose val routingNumber: String?,
    @Expose val aggregatorAccountId: String?
)
