/*
 * Two abort choices that Gson serializes as the strings "0" and "1".
 */
package com.brabelia.mobilesdk.torvador;

import com.google.gson.annotations.SerializedName;

public enum AbortPolicy{
    @SerializedName("0")
    ABORT(0),
    @SerializedName("1")
    CONTINUE_WITHOUT_STORING(1);

    AbortPolicy(int value) {
    }
}
