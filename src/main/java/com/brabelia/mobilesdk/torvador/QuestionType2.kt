/*
 * Question types with codes 0 to 28, each read by Gson from the decimal string of its code.
 * Besides answer types, the same code space also names LOOP, FOLDER, PAGE, BLOCK, BLOCK_TO_CALL,
 * CONDITION, SCRIPT, DIRECTIVE and STOP entries.
 */
package com.brabelia.mobilesdk.torvador

import com.google.gson.annotations.SerializedName

/**
 * Silences the static-analysis magic-number warning raised by the literal codes in each constant.
 */
@Suppress("MagicNumber")
internal enum class QuestionType2(val code: Int) {

    /**
     * Code 0 is a real constant here, so fromCode(0) returns UNDEFIEND rather than null.
     */
    @SerializedName("0")
    UNDEFIEND(0),

    @SerializedName("1")
    SINGLE(1),

    @SerializedName("2")
    MULTI(2),

    @SerializedName("3")
    GRID(3),

    @SerializedName("4")
    OPEN_TEXT(4),

    @SerializedName("5")
    NUMERIC(5),

    @SerializedName("6")
    DATE(6),

    @SerializedName("7")
    INFO(7),

    @SerializedName("8")
    RANKING(8),

    @SerializedName("9")
    OPEN_TEXT_LIST(9),

    @SerializedName("10")
    NUMERIC_LIST(10),

    @SerializedName("11")
    GRID_3D(11),

    @SerializedName("12")
    LOOP(12),

    @SerializedName("13")
    FOLDER(13),

    @SerializedName("14")
    PAGE(14),

    @SerializedName("15")
    BLOCK(15),

    @SerializedName("16")
    BLOCK_TO_CALL(16),

    @SerializedName("17")
    CONDITION(17),

    @SerializedName("18")
    SCRIPT(18),

    @SerializedName("19")
    DIRECTIVE(19),

    @SerializedName("20")
    STOP(20),

    @SerializedName("21")
    EMAIL(21),

    @SerializedName("22")
    CHART(22),

    @SerializedName("23")
    TELEPHONE(23),

    @SerializedName("24")
    GEO_LOCATION(24),

    @SerializedName("25")
    MULTI_GRID(25),

    @SerializedName("26")
    IMAGE_UPLOADER(26),

    @SerializedName("27")
    VIDEO_CAPTURE(27),

    @SerializedName("28")
    AUDIO_CAPTURE(28);

    companion object {
        /**
         * Linear scan over the 29 constants; codes below 0 or above 28 give null.
         */
        fun fromCode(code: Int): QuestionType2? = values().firstOrNull { it.code == code }
    }
}
