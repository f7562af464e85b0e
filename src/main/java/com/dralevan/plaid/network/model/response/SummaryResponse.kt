package com.dralevan.plaid.network.model.response

import androidx.annotation.Keep

import com.dralevan.plaid.network.model.base.PlaidErrorResponse
import com.google.gson.annotations.Expose

import plaid.PlaidResponse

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
internal data class SummaryResponse(

    @Expose
    val accounts: List<ServiceAccount>?,

    @Expose
    override val errors: List<PlaidErrorResponse>?

) : PlaidResponse
