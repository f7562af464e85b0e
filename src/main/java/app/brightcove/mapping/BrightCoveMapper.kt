/*
 * Maps Brightcove video and text-track responses to StreamableVideoData, turning every missing
 * string into an empty one and preferring https sources.
 */
package app.brightcove.mapping

import app.streamable.StreamableVideoData
import com.dralevan.player.brightcove.remote.model.BrightCoveSource
import com.dralevan.player.brightcove.remote.model.BrightCoveTextTrack
import com.dralevan.player.brightcove.remote.model.BrightCoveVideo

fun BrightCoveTextTrack.toTextTrackModel(): StreamableVideoData.Caption {
    return StreamableVideoData.Caption(
        mimeType ?: "", id ?: "",
        source = sources?.let { sources ->
            if (sources.isEmpty()) {
                source ?: ""
            } else {
                // With sources listed, the first whose URL starts with https wins; if none does,
                // the track's own source is used, then an empty string.
                sources.firstOrNull { it.source?.startsWith("https") == true }?.source ?: source ?: ""
            }
        } ?: source ?: "",
        label ?: "", srclang ?: ""
    )
}

fun BrightCoveVideo.toVideoModel() : StreamableVideoData {
    return StreamableVideoData(
        id = id,
        thumbnailUrl = poster ?: "",
        title = name,
        duration = duration,
        captions = textTracks?.map { it.toTextTrackModel() } ?: emptyList(),
        url = sources.firstOrNull {
            // Only an https HLS source qualifies; without one the url is empty.
            it.sourceUrl.startsWith("https") && it.type is BrightCoveSource.Type.HlsType
        }?.sourceUrl ?: ""
    )
}
