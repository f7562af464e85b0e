package com.dralevan.plaid.network.model.response

import androidx.annotation.Keep

import com.dralevan.plaid.network.model.base.PlaidErrorResponse
import com.google.gson.annotations.Expose

import network.errors.ErrorsHolder as PlaidResponse

/**
 * Plaid customer institutions [PlaidResponse]
 *
 * @property institutions List of [ServiceInstitution]
 * @property errors List of [PlaidErrorResponse]
 *
 * @see PlaidResponse
 * @see PlaidErrorResponse
 */
@Keep
data class CustomerInstitutionResponse(

    @Expose
    val institutions: List<ServiceInstitution>?,

    @Expose
    @get:JvmName("errorList") val errors: List<PlaidErrorResponse>?

) : PlaidResponse {
    override fun getErrors(): List<PlaidErrorResponse>? = errors
}
