/*
 * Gson model of one text track in a video's metadata; @SerializedName maps the JSON keys "src" and
 * "mime_type" onto Kotlin property names.
 */
package com.dralevan.player.brightcove.remote.model

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so a key missing from the JSON leaves its property null, or false
 * for default.
 */
@Keep
data class BrightCoveTextTrack(
    @Expose val id: String? = null,
    @Expose val sources: List<Source>? = null,
    @Expose @SerializedName("src") val source: String? = null,
    @Expose val srclang: String? = null,
    @Expose val label: String? = null,
    @Expose @SerializedName("mime_type") val mimeType: String? = null,
    @Expose val default: Boolean = false,
    @Expose val kind: String? = null,
) {
    @Keep
    data class Source(
        @Expose @SerializedName("src") val source: String? = null
    )
}
