package com.dralevan.plaid.network.model.response

import androidx.annotation.Keep

import com.dralevan.plaid.network.model.base.PlaidErrorResponse
import com.google.gson.annotations.Expose

import network.errors.ErrorsHolder as PlaidResponse

/**
 * Plaid link token response
 *
 * @property linkToken Link token from Plaid
 * @property expiration Expiration for current link token
 * @property errors List of [PlaidErrorResponse]
 *
 * @see PlaidResponse
 * @see PlaidErrorResponse
 */
@Keep
data class PlaidLinkTokenResponse(
    @Expose
    val linkToken: String,

    @Expose
    val expiration: String,

    @Expose
    @get:JvmName("errorList") val errors: List<PlaidErrorResponse>? = null

) : PlaidResponse {
    override fun getErrors(): List<PlaidErrorResponse>? = errors
}
