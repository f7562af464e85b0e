/*
 * Gson maps the JSON strings "0", "1" and "2" to these three constants.
 */
package com.dralevan.cms.network.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
enum class HelpType {
    @SerializedName("0")
    DEFAULT,
    @SerializedName("1")
    INVEST_FREE_MODEL,
    @SerializedName("2")
    INVEST_PAID_MODEL
}
