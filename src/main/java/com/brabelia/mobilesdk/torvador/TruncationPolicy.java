/*
 * Two truncation choices that Gson maps to "0" (continue and truncate) and "1" (abort).
 */
package com.brabelia.mobilesdk.torvador;

import com.google.gson.annotations.SerializedName;

public enum TruncationPolicy {
    @SerializedName("0")
    CONTINUE_AND_TRUNCATE(0),
    @SerializedName("1")
    ABORT(1);

    TruncationPolicy(int value) {
    }
}
