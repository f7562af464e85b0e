/*
 * Wraps a single Deposit as the payload of a BaseResponse2-derived response.
 */
package com.dralevan.MobileBanking.rdc.model

import androidx.annotation.Keep
import app.model.customer.BaseResponse2
import com.google.gson.annotations.Expose

@Keep
data class DepositResponse(
    @Expose val deposit: Deposit
) : BaseResponse2()
