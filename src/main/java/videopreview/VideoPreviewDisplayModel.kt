/*
 * Holds the text and thumbnail URL shown for a video preview.
 */
package videopreview

data class VideoPreviewDisplayModel(
    val caption: String = "",
    val thumbnailUrl: String = "",
    val duration: String = "",
    val contentDescription: String = "Video."
)
