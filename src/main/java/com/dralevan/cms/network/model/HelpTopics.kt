/*
 * Gson wrapper whose helpTopics array becomes the list of HelpTopic entries.
 */
package com.dralevan.cms.network.model

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class HelpTopics(
    @Expose
    @SerializedName("helpTopics")
    val helpTopics: ArrayList<HelpTopic>
)
