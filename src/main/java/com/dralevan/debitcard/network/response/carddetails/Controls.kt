/*
 * Groups alert and decline settings; alerts and allalerts, and declines and allDeclines, are
 * separate fields, and each may be absent.
 */
package com.dralevan.debitcard.network.response.carddetails

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class Controls(
    @Expose val alerts: Alerts?,
    @Expose val allDeclines: AllDeclines?,
    @Expose val allalerts: AllAlerts?,
    @Expose val declines: Declines?
)
