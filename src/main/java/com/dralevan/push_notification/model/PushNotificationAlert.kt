/*
 * Holds the title and body read from a push message's JSON "alert" string.
 */
package com.dralevan.push_notification.model

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class PushNotificationAlert(
    @Expose
    val title: String,
    @Expose
    val body: String
)
