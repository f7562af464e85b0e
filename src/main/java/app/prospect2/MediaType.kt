package app.prospect2

/**
 * The kinds of [MediaContent] a prospect card carries; value is the content's type string (the
 * bundled prospect flows use "animation").
 */
enum class MediaType(val value: String) {
    ANIMATION("animation"),
    VIDEO("video")
}
