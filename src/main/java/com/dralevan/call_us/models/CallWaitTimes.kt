/*
 * Holds the single wait time mapped from the JSON key "USBank", which may be null.
 */
package com.dralevan.call_us.models

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class CallWaitTimes(
    @Expose @SerializedName("USBank") val usBank: WaitTime?
)
