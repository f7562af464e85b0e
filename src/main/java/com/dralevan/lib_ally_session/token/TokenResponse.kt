/*
 * Maps a token endpoint's snake_case JSON keys to camelCase properties. All values are nullable,
 * expiresIn stays a string, and scope keeps its own name.
 */
package com.dralevan.lib_ally_session.token

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class TokenResponse(
    @SerializedName("access_token")
    @Expose
    val accessToken: String?,
    @SerializedName("token_type")
    @Expose
    val tokenType: String?,
    @SerializedName("expires_in")
    @Expose
    val expiresIn: String?,
    @SerializedName("id_token")
    @Expose
    val tokenId: String?,
    @Expose
    val scope: String?
)
