package app.streamable

/**
         * Model representation of video data.
         *
         * @property id Video Id
         * @property title Title
         * @property url Video URL
         * @property thumbnailUrl Thumbnail URL
         * @property duration Video length
         * @property captions List of captions available for the video
         */
data class StreamableVideoData (
    val id: String,
    val title: String,
    val url: String,
    val thumbnailUrl: String,
    val duration: Long?,
    val captions: List<Caption>
) {

    /**
     * Model representation of an individual caption.
     *
     * @property mimeType MIME type
     * @property id Caption ID
     * @property source Caption source URL
     * @property label Language label
     * @property srcLang Language code
     */
    data class Caption(
        val mimeType: String,
        val id: String,
        val source: String,
        val label: String,
        val srcLang: String
    )

}
