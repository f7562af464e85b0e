/*
 * Tokens returned when a legacy session is set up.
 */
package com.dralevan.lib_transmit.util.model

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin adds a no-arg constructor and any key missing from the
 * input stays an empty string.
 */
@Keep
data class LegacySessionResponse(
    @SerializedName("awsAccessToken") @Expose val awsAccessToken: String = "",
    @SerializedName("csrfChallengeToken") @Expose val csrfChallengeToken: String = "",
    @SerializedName("legacyChatToken") @Expose val legacyChatToken: String = ""
)
