/*
 * Describes one error returned by the API. Every field is nullable and defaults to null, and
 * DebitCardApiException takes its message from errorDescription.
 */
package com.dralevan.debitcard.network.response.base

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class Error(
    @field:Expose
    val displayText: String? = null,
    @field:Expose
    val errorCode: String? = null,
    @field:Expose
    val errorDescription: String? = null,
    @field:Expose
    val fieldName: String? = null,
    @field:Expose
    val vendorCode: String? = null,
    @field:Expose
    val vendorDescription: String? = null
)
