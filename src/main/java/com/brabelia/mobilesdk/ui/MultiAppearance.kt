/*
 * Gson maps the JSON strings "0" and "1" to these constants.
 */
package com.brabelia.mobilesdk.ui

import com.google.gson.annotations.SerializedName

enum class MultiAppearance(val value: Int){
    @SerializedName("0") CHECK_BOXES(0),
    @SerializedName("1") ANSWER_BUTTONS(1)
}
