/*
 * Pairs an eligibility type string with a nullable flag saying whether it applies.
 */
package com.dralevan.MobileBanking.transfers.network.response.accounts

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class Eligibility(

    @Expose
    val eligible: Boolean?,
    @Expose
    val type: String?

)
