/*
 * Holds a single non-null flag, isAlertAllActive.
 */
package com.dralevan.debitcard.network.response.carddetails

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class AllAlerts(
    @field:Expose
    val isAlertAllActive: Boolean
)
