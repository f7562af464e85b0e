/*
 * Holds two non-nullable Boolean flags, isCardLocked and isRecurringAllowed, unlike the nullable
 * fields in Alerts.
 */
package com.dralevan.debitcard.network.response.carddetails

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class AllDeclines(
    @field:Expose
    val isCardLocked: Boolean,
    @field:Expose
    val isRecurringAllowed: Boolean
)
