/*
 * Converts video data both ways between StreamableVideoData and CachedStreamableVideo, copying
 * every field unchanged; each video mapper calls the matching caption mapper on every list
 * element.
 */
package app.video

import app.streamable.StreamableVideoData

/**
 * Mappers between [StreamableVideoData] and the local cached model.
 */


/**
 * Maps [StreamableVideoData.Caption] to [CachedStreamableVideo.Caption].
 *
 * @receiver [StreamableVideoData.Caption] to map.
 * @return [CachedStreamableVideo.Caption] for caption data cache.
 */
fun StreamableVideoData.Caption.toCachedCaption() =
    CachedStreamableVideo.Caption(
        mimeType = mimeType,
        id = id,
        source = source,
        label = label,
        srcLang = srcLang
    )

/**
 * map builds a new caption list of the same size and order, so an empty list stays empty.
 */
fun StreamableVideoData.toCachedVideo() =
    CachedStreamableVideo(
        id = id,
        title = title,
        url = url,
        thumbnailUrl = thumbnailUrl,
        duration = duration,
        captions = captions.map { it.toCachedCaption() }
    )

fun CachedStreamableVideo.Caption.toStreamableCaption() =
    StreamableVideoData.Caption(
        mimeType = mimeType,
        id = id,
        source = source,
        label = label,
        srcLang = srcLang
    )

/**
 * Reverses toCachedVideo; a null duration stays null and captions keep their order.
 */
fun CachedStreamableVideo.toStreamableVideo() =
    StreamableVideoData(
        id = id,
        title = title,
        url = url,
        thumbnailUrl = thumbnailUrl,
        duration = duration,
        captions = captions.map { it.toStreamableCaption() }
    )
