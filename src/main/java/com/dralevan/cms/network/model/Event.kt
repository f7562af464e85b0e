/*
 * Gson model of one named event that holds its per-platform flags in values, plus a description
 * and a displayableMessage, each read from the same-named JSON key.
 */
package com.dralevan.cms.network.model

import androidx.annotation.Keep

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class Event(
    @SerializedName("name")
    @Expose
    val name: String,
    @SerializedName("values")
    @Expose
    val values: CmsPlatform,
    @SerializedName("description")
    @Expose
    val description : String,
    @SerializedName("displayableMessage")
    @Expose
    val displayableMessage: String
)
