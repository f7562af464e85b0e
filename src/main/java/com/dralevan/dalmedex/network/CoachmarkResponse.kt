/*
 * Gson model for a coachmark record; every field is a nullable var, so JSON keys that are missing
 * become null and values can be changed after parsing.
 */
package com.dralevan.dalmedex.network

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class CoachmarkResponse(
    @SerializedName("id")
    @Expose
    var id: String?,
    @SerializedName("name")
    @Expose
    var name: String?,
    @SerializedName("accountNumberPvtEncrypt")
    @Expose
    var accountNumberPvtEncrypt: String?,
    @SerializedName("version")
    @Expose
    var version: String?,
    @SerializedName("ignored")
    @Expose
    var ignored: Boolean?,
    @SerializedName("completed")
    @Expose
    var completed: Boolean?,
)
