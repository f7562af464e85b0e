/*
 * Value kinds that Gson maps to the strings "0", "1" and "2", with UNKNOWN first.
 */
package com.brabelia.mobilesdk.torvador;

import com.google.gson.annotations.SerializedName;

public enum ValueType {
    @SerializedName("0")
    UNKNOWN(0),

    @SerializedName("1")
    STRING(1),

    @SerializedName("2")
    SCRIPT(2);

    ValueType(int value) {
    }
}
