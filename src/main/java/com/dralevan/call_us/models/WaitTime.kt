/*
 * Wraps a wait time read from the JSON key "waitTime" as a nullable Int.
 */
package com.dralevan.call_us.models

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class WaitTime(
    @Expose @SerializedName("waitTime") val waitTimeInMinutes: Int?
)
