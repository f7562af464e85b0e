/*
 * Holds the identifiers and routing number for an account update; all fields are exposed, and
 * accountNumber serializes as accountNumberPvtEncrypt.
 */
package com.dralevan.velrerio.network.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class UpdateAccountRequestContent(
    @Expose
    val stkAccountId: String,
    @Expose
    val externalAccountIdentifier: String,
    @Expose
    @SerializedName("accountNumberPvtEncrypt")
    val accountNumber: String,
    @Expose
    val routingNumber: String
)
