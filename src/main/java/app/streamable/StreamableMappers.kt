package app.streamable

import video.StreamableVideo

/**
 * Convert Caption data object to caption model for UI consumption
 */
fun StreamableVideoData.Caption.toCaptionModel(): StreamableVideo.Caption {
    // Copies each field unchanged by name. No field is renamed or reformatted.
    return StreamableVideo.Caption(
        mimeType = mimeType,
        id = id,
        source = source,
        label = label,
        srcLang = srcLang
    )
}

/**
 * Convert video data object to video model for UI consumption
 */
fun StreamableVideoData.toVideoModel(): StreamableVideo {
    // Captions are mapped one by one and keep their order; an empty list maps to an empty list.
    return StreamableVideo(
        id = id,
        title = title,
        streamUrl = url,
        thumbnailUrl = thumbnailUrl,
        duration = duration,
        captions = captions.map { caption -> caption.toCaptionModel() }
    )
}
