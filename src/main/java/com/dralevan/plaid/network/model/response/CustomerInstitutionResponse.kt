package com.dralevan.plaid.network.model.response

import androidx.annotation.Keep

import com.dralevan.plaid.network.model.base.PlaidErrorResponse
import com.google.gson.annotations.Expose

import plaid.PlaidResponse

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
internal data class CustomerInstitutionResponse(

    @Expose
    val institutions: List<ServiceInstitution>?,

    @Expose
    override val errors: List<PlaidErrorResponse>?

) : PlaidResponse
