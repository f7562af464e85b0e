package video

/**
 *  Container for video data
 */
data class StreamableVideo(
    val id: String,
    val title: String,
    val streamUrl: String,
    val thumbnailUrl: String?,
    val duration: Long?,
    val captions: List<Caption>
) {

    /**
     *  Container for caption data
     */
    data class Caption(
        val mimeType: String,
        val id: String,
        val source: String,
        val label: String,
        val srcLang: String
    )
}
