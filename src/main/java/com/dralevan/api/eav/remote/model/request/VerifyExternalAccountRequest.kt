/*
 * Holds the external account number, routing number and type code, each marked @Expose for Gson
 * serialization.
 */
package com.dralevan.api.eav.remote.model.request

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class VerifyExternalAccountRequest (
    @Expose
    val externalAccountNumber: String,
    @Expose
    val externalAccountRoutingNumber: String,
    @Expose
    val externalAccountTypeCode: String
)
