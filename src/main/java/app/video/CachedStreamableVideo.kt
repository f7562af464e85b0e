/*
 * Plain value type holding one video's metadata and captions for caching; duration may be null.
 */
package app.video

/** Local model matching [StreamableVideoData]. */
data class CachedStreamableVideo(
    val id: String,
    val title: String,
    val url: String,
    val thumbnailUrl: String,
    val duration: Long?,
    val captions: List<Caption>
) {
    /**
     * One caption track, copied field by field.
     */
    data class Caption(
        val mimeType: String,
        val id: String,
        val source: String,
        val label: String,
        val srcLang: String
    )
}
