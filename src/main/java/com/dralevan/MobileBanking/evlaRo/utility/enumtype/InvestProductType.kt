/*
 * Investment product kinds. Gson maps the JSON strings "0" to "3" to these constants through
 * @SerializedName, and value holds the same number for use in code.
 */
package com.dralevan.MobileBanking.evlaRo.utility.enumtype

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
enum class InvestProductType(val value: Int) {
    @SerializedName("0")
    UNKNOWN(0),

    @SerializedName("1")
    SELF_DIRECTED(1),

    @SerializedName("2")
    ROBO_PORTFOLIO(2),

    @SerializedName("3")
    WEALTH(3)
}
