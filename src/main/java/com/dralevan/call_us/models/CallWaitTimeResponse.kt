/*
 * Top-level wait time response whose nested times come from the JSON key "waitTimes" and may be
 * null.
 */
package com.dralevan.call_us.models

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class CallWaitTimeResponse(
    @Expose @SerializedName("waitTimes") val waitTimes: CallWaitTimes?
)
