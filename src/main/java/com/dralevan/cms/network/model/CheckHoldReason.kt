/*
 * Gson model of one hold reason, with a code, type and description, each read from the JSON key of
 * the same name.
 */
package com.dralevan.cms.network.model

import androidx.annotation.Keep

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class CheckHoldReason(
    @SerializedName("holdCode")
    @Expose
    val holdCode: String,
    @SerializedName("holdType")
    @Expose
    val holdType: String,
    @SerializedName("holdDescription")
    @Expose
    val holdDescription: String
)
