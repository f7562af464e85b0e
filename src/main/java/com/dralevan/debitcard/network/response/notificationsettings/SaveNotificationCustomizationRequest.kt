/*
 * Wraps a single Alerts value in an outer body object, so Gson serializes the alerts nested one
 * level down rather than at the top.
 */
package com.dralevan.debitcard.network.response.notificationsettings

import androidx.annotation.Keep

import com.dralevan.debitcard.network.response.carddetails.Alerts
import com.google.gson.annotations.Expose

@Keep
data class SaveNotificationCustomizationRequest(
    @Expose val alerts: Alerts
)
