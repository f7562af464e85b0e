/*
 * Gson maps the JSON strings "0" and "1" onto these block kinds.
 */
package com.brabelia.mobilesdk.torvador

import com.google.gson.annotations.SerializedName

internal enum class BlockKind(code: Int) {
    @SerializedName("0")
    NORMAL(0),

    @SerializedName("1")
    COMPOUND(1);

    companion object
}
