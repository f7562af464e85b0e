/*
 * Two item origins, read by Gson from the JSON strings "0" and "1".
 */
package com.brabelia.mobilesdk.torvador

import com.google.gson.annotations.SerializedName

enum class ItemOrigin(val code: Int) {
    @SerializedName("0")
    QUESTION(0),

    @SerializedName("1")
    SYSTEM(1);

    companion object {
        /**
         * An unknown code, such as 2, gives null.
         */
        fun fromCode(code: Int): ItemOrigin? = values().firstOrNull { it.code == code }
    }
}
