/*
 * Gson model of two per-platform booleans, read from the JSON keys iOS and android, which Event
 * uses for its values.
 */
package com.dralevan.cms.network.model

import androidx.annotation.Keep

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class CmsPlatform(
    @Expose
    @SerializedName("iOS")
    val iOS: Boolean,

    @Expose
    @SerializedName("android")
    val android: Boolean
)
