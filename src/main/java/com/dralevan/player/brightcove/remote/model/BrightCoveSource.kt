/*
 * Holds one playable BrightCove source as Gson reads it, keeping the raw type string and
 * key-system map private and exposing them through derived properties. type maps the MIME-like
 * type string to a Type value, and keySystems turns each key-system entry into a
 * BrightCoveKeySystemDRM through BrightCoveKeySystemDRM.create. Both getters recompute on every
 * access rather than caching.
 */
package com.dralevan.player.brightcove.remote.model

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Object refering source information contained in BrightCove
 *
 */
@Keep
class BrightCoveSource(
    @Expose
    @SerializedName("asset_id")
    val assetId: String?,
    @Expose
    @SerializedName("app_name")
    val appName: String?,
    @Expose
    @SerializedName("avg_bitrate")
    val avgBitRate: Int,
    @Expose
    val codec: String?,
    @Expose
    val container: String?,
    @Expose
    val duration: Long,
    @Expose
    @SerializedName("key_systems")
    private val keySystemsMap: Map<String, Map<String, String>>?,
    @Expose
    val size: Int,
    @Expose
    @SerializedName("src")
    val sourceUrl: String,
    @Expose
    @SerializedName("stream_name")
    val streamName: String?,
    @Expose
    @SerializedName("type")
    private val typeString: String?,
    @Expose
    val width: Int
) {
    /**
     * Built fresh on each read; a null or unrecognised typeString gives UnknownType.
     */
    val type: Type
        get() = Type.fromProtocol(typeString)

    /**
     * A null map gives an empty list, but an entry whose key is not one of the known DRM names
     * makes create throw, so reading this property can fail for the whole source.
     */
    val keySystems: List<BrightCoveKeySystemDRM>
        get() = keySystemsMap
            ?.map {
                BrightCoveKeySystemDRM.create(
                    it.key,
                    it.value
                )
            }
            ?: emptyList()

    /**
     * Mp4Type, DashType and UnknownType are singletons, while HlsType is created anew and keeps
     * which of the two HLS strings matched.
     */
    @Keep
    sealed class Type(val protocol: String) {

        class HlsType(protocol: String) : Type(protocol)
        object Mp4Type : Type(MP4_PROTOCOL)
        object DashType : Type(DASH_PROTOCOL)
        object UnknownType : Type("")

        companion object {
            /**
             * Matching is exact and case-sensitive, so "application/x-mpegURL" gives HlsType but
             * "application/x-mpegurl" gives UnknownType.
             */
            fun fromProtocol(protocol: String?): Type {
                return when (protocol) {
                    HLS_X_MPEG_PROTOCOL -> HlsType(
                        protocol
                    )
                    HLS_APLE_MPEG_PROTOCOL -> HlsType(
                        protocol
                    )
                    DASH_PROTOCOL -> DashType
                    MP4_PROTOCOL -> Mp4Type
                    else -> UnknownType
                }
            }

            const val HLS_X_MPEG_PROTOCOL = "application/x-mpegURL"
            const val HLS_APLE_MPEG_PROTOCOL = "application/vnd.apple.mpegurl"
            const val DASH_PROTOCOL = "application/dash+xml"
            const val MP4_PROTOCOL = "video/mp4"
        }
    }
}
