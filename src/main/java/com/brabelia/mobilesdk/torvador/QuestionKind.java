/*
 * Question kinds that Gson maps to and from the strings "0" to "7" in declaration order, e.g.
 * HIDDEN as "1" and PANEL_VISIBLE as "7".
 */
package com.brabelia.mobilesdk.torvador;

import com.google.gson.annotations.SerializedName;

public enum QuestionKind {
    @SerializedName("0")
    NORMAL(0),
    @SerializedName("1")
    HIDDEN(1),
    @SerializedName("2")
    BACKGROUND(2),
    @SerializedName("3")
    RECODED(3),
    @SerializedName("4")
    PANEL(4),
    @SerializedName("5")
    OPEN_TEXT_CODING(5),
    @SerializedName("6")
    RECODING(6),
    @SerializedName("7")
    PANEL_VISIBLE(7);

    QuestionKind(int value) {
    }
}
