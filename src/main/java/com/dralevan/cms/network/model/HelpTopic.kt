/*
 * A help topic as read from JSON, carrying an id, display text, a file name and two nullable flag
 * lists.
 */
package com.dralevan.cms.network.model

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class HelpTopic(
    @Expose @SerializedName("topicId")
    var topicId: Int,

    @Expose @SerializedName("topicName")
    var topicName: String,

    @Expose @SerializedName("pageTitle")
    var pageTitle: String,

    @Expose @SerializedName("fileName")
    var fileName: String,

    @Expose @SerializedName("launchDarklyFlagNames")
    var launchDarklyFlagNames: List<String>?,

    @Expose @SerializedName("launchDarklyFlagValues")
    var launchDarklyFlagValues: List<Boolean>?
) {
    var helpFAQS: ArrayList<HelpFAQ>? = null
}
