/*
 * Request body carrying one flag, isAlertAllActive, that Gson writes as a boolean.
 */
package com.dralevan.debitcard.network.response.notificationsettings

import androidx.annotation.Keep

import com.google.gson.annotations.Expose

@Keep
data class SaveAlertAllRequest(
    @Expose val isAlertAllActive : Boolean
)
