/*
 * Loop positions that Gson maps to and from the strings "0" to "3" in declaration order.
 */
package com.brabelia.mobilesdk.torvador;

import com.google.gson.annotations.SerializedName;

public enum LoopBoundary {
    @SerializedName("0")
    START(0),
    @SerializedName("1")
    END(1),
    @SerializedName("2")
    NORMAL(2),
    @SerializedName("3")
    NONE(3);

    LoopBoundary(int value) {
    }
}
