/*
 * Holds an optional speed type and limit amounts as strings, each defaulting to null, so a field
 * missing from the payload stays null.
 */
package com.dralevan.MobileBanking.rdsn.retrofit.model

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class SpeedOptions(
    @Expose val speedType: String? = null,
    @Expose val remainingLimit: String? = null,
    @Expose val remainingDailyLimit: String? = null,
    @Expose val totalDailyLimit: String? = null,
    @Expose val totalMonthlyLimit: String? = null
)
