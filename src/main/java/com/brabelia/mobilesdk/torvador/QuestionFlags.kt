/*
 * Question property flags, each a distinct power of two from 1 to 2097152, so several can be
 * combined into one Int with or and tested with and.
 */
package com.brabelia.mobilesdk.torvador

enum class QuestionFlags(val code: Int) {
    CODED(1),
    DICHOTOMY(2),
    OPEN(4),
    NUMERIC(8),
    COMPOUND(16),
    TRANSIENT(32),
    EXTERNAL(64),
    ORDERED(128),
    EXCLUSIVE(256),
    OPEN_DATE(512),
    EXPANDABLE(1024),
    BOOL(2048),
    CAPTURE_ORDER(4096),
    AUTO_INCREMENT(8192),
    SEARCHABLE(16384),
    OPEN_GEO(32768),
    OTHER(65536),
    GRID_3D(131072),
    TRANSPOSED(262144),
    OPEN_PHOTO(524288),
    AUDIO_CAPTURE(1048576),
    VIDEO_CAPTURE(2097152);

    companion object {
        /**
         * Ors 15 of the 22 flags, leaving out TRANSIENT, EXCLUSIVE, OPEN_DATE, EXPANDABLE,
         * CAPTURE_ORDER, SEARCHABLE and OTHER; for example, CODED or OPEN alone would be 5.
         */
        val combinedFlags = CODED.code or DICHOTOMY.code or OPEN.code or NUMERIC.code or COMPOUND.code or
                EXTERNAL.code or ORDERED.code or BOOL.code or AUTO_INCREMENT.code or OPEN_GEO.code or
                GRID_3D.code or TRANSPOSED.code or OPEN_PHOTO.code or AUDIO_CAPTURE.code or VIDEO_CAPTURE.code
    }
}
