/*
 * Seven validation rule kinds with codes 0 to 6, each read by Gson from the decimal string of its
 * code.
 */
package com.brabelia.mobilesdk.torvador

import com.google.gson.annotations.SerializedName

/**
 * Silences the magic-number check on the literal codes.
 */
@Suppress("MagicNumber")
internal enum class ValidationRuleType(val code: Int) {

    @SerializedName("0")
    REQUIRED(0),

    @SerializedName("1")
    RANGE(1),

    @SerializedName("2")
    XSS_SAFE(2),

    @SerializedName("3")
    NUMBER(3),

    @SerializedName("4")
    SCRIPT(4),

    @SerializedName("5")
    MULTI_ITEM_SELECTED(5),

    @SerializedName("6")
    SIZE(6);

    companion object {
        /**
         * The return type is inferred as ValidationRuleType?, and codes outside 0 to 6 give null.
         */
        fun fromCode(code: Int) = values().firstOrNull { it.code == code }
    }
}
