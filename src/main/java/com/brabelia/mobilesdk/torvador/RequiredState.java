/*
 * Three required states that Gson maps to "0", "1" and "2", with BLANK first.
 */
package com.brabelia.mobilesdk.torvador;

import com.google.gson.annotations.SerializedName;

public enum RequiredState {
    @SerializedName("0")
    BLANK(0),
    @SerializedName("1")
    REQUIRED(1),
    @SerializedName("2")
    NOT_REQUIRED(2);

    RequiredState(int value) {
    }
}
