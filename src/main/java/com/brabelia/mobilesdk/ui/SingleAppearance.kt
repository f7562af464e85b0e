/*
 * Gson maps the JSON strings "0" through "6" to these seven single-choice styles, and value holds
 * the same number.
 */
package com.brabelia.mobilesdk.ui

import com.google.gson.annotations.SerializedName

enum class SingleAppearance(val value: Int){
    @SerializedName("0") RADIO_BUTTON(0),
    @SerializedName("1") ANSWER_BUTTONS(1),
    @SerializedName("2") DROP_DOWN(2),
    @SerializedName("3") SLIDER(3),
    @SerializedName("4") HORIZONTAL_RATING_SCALE(4),
    @SerializedName("5") STAR_RATING(5),
    @SerializedName("6") GRID_BARS(6)
}
