/*
 * Response model reading a numeric statusCode and a string status beside the DebitCardBaseResponse
 * members; here the code is an Int, unlike LockCardResponse.
 */
package com.dralevan.debitcard.network.response.notificationsettings

import androidx.annotation.Keep

import com.dralevan.debitcard.network.response.base.DebitCardBaseResponse
import com.google.gson.annotations.Expose

@Keep
data class SaveNotificationSettingsResponse(
    @Expose val statusCode: Int,
    @Expose val status: String
): DebitCardBaseResponse()
