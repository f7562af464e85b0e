/*
 * Gson wrapper for a response whose FAQ array becomes a list of HelpFAQ items.
 */
package com.dralevan.cms.network.model

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class HelpFAQs(
    @Expose
    @SerializedName("FAQ")
    val helpFAQS: ArrayList<HelpFAQ>
)
