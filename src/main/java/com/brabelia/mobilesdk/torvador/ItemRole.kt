/*
 * Six item roles, each named in JSON by the decimal string of its own code.
 */
package com.brabelia.mobilesdk.torvador

import com.google.gson.annotations.SerializedName

internal enum class ItemRole(val code: Int) {

    @SerializedName("0")
    NORMAL(0),

    @SerializedName("1")
    STANDALONE(1),

    @SerializedName("2")
    GROUP_HEADER(2),

    @SerializedName("3")
    GROUP_ANSWER(3),

    @SerializedName("4")
    EXPANDABLE_ANSWER(4),

    @SerializedName("5")
    EXTERNAL_ANSWER(5);

    companion object {
        /**
         * Scans the values in order; any code outside 0 to 5 returns null instead of throwing.
         */
        fun fromCode(code: Int): ItemRole? = values().firstOrNull { it.code == code }
    }
}
