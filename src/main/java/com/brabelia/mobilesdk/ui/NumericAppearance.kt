/*
 * Gson maps the JSON strings "0" and "1" to these constants.
 */
package com.brabelia.mobilesdk.ui

import com.google.gson.annotations.SerializedName

enum class NumericAppearance(val value: Int){
    @SerializedName("0") NUMERIC_FIELD(0),
    @SerializedName("1") NUMERIC_SLIDER(1)
}
