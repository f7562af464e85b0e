/*
 * Maps a retirement plan's id, number and type, each kept as a nullable string.
 */
package com.dralevan.MobileBanking.transfers.network.response.accounts

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class RetirementPlan(@Expose val planId: String?,
    @Expose val planNumber: String?,
    @Expose val planType: String?)
