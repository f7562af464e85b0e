/*
 * Holds account number, routing number, type code, external reference and fiCredentials strings,
 * plus referenceId, the only field that may be null.
 */
package com.dralevan.api.eav.remote.model.request

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class VerifyRealTimeRequest(
    @Expose
    val externalAccountNumber: String,
    @Expose
    val externalAccountRef: String,
    @Expose
    val externalAccountRoutingNumber: String,
    @Expose
    val externalAccountTypeCode: String,
    @Expose
    val fiCredentials: String,
    @Expose
    val referenceId: String?
)
