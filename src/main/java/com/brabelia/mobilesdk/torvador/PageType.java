/*
 * Page display settings that Gson maps to and from the strings "0" to "5", so JSON holds those
 * digits rather than the constant names.
 */
package com.brabelia.mobilesdk.torvador;

import com.google.gson.annotations.SerializedName;

public enum PageType {
    @SerializedName("0")
    MULTIPLE(0),
    @SerializedName("1")
    SINGLE(1),
    @SerializedName("2")
    PROGRESSBAR_BEGIN(2),
    @SerializedName("3")
    PROGRESSBAR_END(3),
    @SerializedName("4")
    NO_BACK_BUTTON(4),
    @SerializedName("5")
    ALLOW_BACK_BUTTON(5);

    PageType(int value) {
    }
}
