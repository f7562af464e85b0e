/*
 * Two nullable withholding entries, federal and state, each read and written by Gson as a nested
 * object under federalTaxWithholding and stateTaxWithholding.
 */
package com.dralevan.MobileBanking.transfers.network.request

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class DistributionWithholding(
    @Expose @SerializedName("federalTaxWithholding") val fedTaxWithholding: TaxWithholding?,
    @Expose @SerializedName("stateTaxWithholding") val stateTaxWithholding: TaxWithholding?
)
