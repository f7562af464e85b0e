/*
 * Wraps one estimated wait time read from the JSON key "ewt"; it stays null when the key is
 * absent.
 */
package com.dralevan.call_us.models

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class ApigeeWaitTime(
    @Expose @SerializedName("ewt") val estimatedWaitTime: Int? = null
)
