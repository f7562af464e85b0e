package com.dralevan.plaid.network.model.response

import androidx.annotation.Keep

import com.dralevan.plaid.network.model.base.PlaidErrorResponse
import com.google.gson.annotations.Expose

import network.errors.ErrorsHolder as PlaidResponse

/**
 * Plaid Summary [PlaidResponse]
 *
 * @property accounts List of [ServiceAccount]
 * @property errors List of [PlaidErrorResponse]
 *
 * @see PlaidResponse
 * @see PlaidErrorResponse
 */
@Keep
data class SummaryResponse(

    @Expose
    val accounts: List<ServiceAccount>?,

    @Expose
    @get:JvmName("errorList") val errors: List<PlaidErrorResponse>?

) : PlaidResponse {
    override fun getErrors(): List<PlaidErrorResponse>? = errors
}
