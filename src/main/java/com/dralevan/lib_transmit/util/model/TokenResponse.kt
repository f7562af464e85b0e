/*
 * Carries access and ID tokens, with Gson mapping the snake_case JSON keys onto these nullable
 * camelCase properties.
 */
package com.dralevan.lib_transmit.util.model

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class TokenResponse (
    @SerializedName("access_token") @Expose val accessToken: String?,
    @SerializedName("id_token") @Expose val idToken: String?
)
