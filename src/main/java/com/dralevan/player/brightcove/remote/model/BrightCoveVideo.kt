/*
 * Gson model of a video's metadata record: its timestamps, sources, posters, thumbnails, cue
 * points, text tracks and custom fields, with snake_case JSON keys mapped by @SerializedName.
 * @Keep stops code shrinking from stripping or renaming these classes and fields, which
 * reflection-based parsing relies on.
 */
package com.dralevan.player.brightcove.remote.model

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * Because id, accountId, createdAt, name, publishedAt and updatedAt have no defaults, there is no
 * no-arg constructor. Gson then fills fields without running this constructor, so the defaults
 * below apply only when Kotlin code builds the object directly.
 */
@Keep
data class BrightCoveVideo(
    @Expose val id: String,
    @Expose @SerializedName("account_id") val accountId: String,
    @Expose @SerializedName("created_at") val createdAt: Date,
    @Expose @SerializedName("cue_points") val cuePoints: List<BrightCoveCuePoint> = emptyList(),
    @Expose @SerializedName("custom_fields") val customFields: Map<String, String> = emptyMap(),
    @Expose val description: String? = null,
    @Expose val duration: Long? = null,
    @Expose val economics: Economics = Economics.AD_SUPPORTED,
    @Expose val link: BrightCoveLink? = null,
    @Expose @SerializedName("long_description") val longDescription: String? = null,
    @Expose val name: String,
    @Expose val poster: String? = null,
    @Expose @SerializedName("poster_sources") val posterSources: List<PosterSource> = emptyList(),
    @Expose @SerializedName("published_at") val publishedAt: Date,
    @Expose @SerializedName("reference_id") val referenceId: String? = null,
    @Expose val sources: List<BrightCoveSource> = emptyList(),
    @Expose val tags: List<String> = emptyList(),
    @Expose @SerializedName("text_tracks") val textTracks: List<BrightCoveTextTrack>? = null,
    @Expose @SerializedName("thumbnail") val thumbnailUrl: String? = null,
    @Expose @SerializedName("thumbnail_sources") val thumbnailSource: List<ThumbnailSource> = emptyList(),
    @Expose @SerializedName("updated_at") val updatedAt: Date,
) {
    /**
     * Gson matches these by constant name, so the JSON value must be exactly AD_SUPPORTED or FREE.
     */
    @Keep
    enum class Economics {
        AD_SUPPORTED,
        FREE
    }

    @Keep
    data class PosterSource(
        @Expose @SerializedName("src") val source: String
    )

    @Keep
    data class ThumbnailSource(
        @Expose @SerializedName("src") val source: String
    )
}
