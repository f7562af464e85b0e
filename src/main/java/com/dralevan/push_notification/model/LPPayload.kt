/*
 * Holds the badge count read from a push message's JSON "payload" string.
 */
package com.dralevan.push_notification.model

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class LPPayload(@Expose val badge: Int = 0)
