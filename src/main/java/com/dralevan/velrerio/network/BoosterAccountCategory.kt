/*
 * Booster account categories, which Gson reads and writes as the single letters F and M, with
 * names kept by Keep.
 */
package com.dralevan.velrerio.network

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
enum class BoosterAccountCategory(val value: String) {
    @SerializedName("F")
    FUNDING("F"),
    @SerializedName("M")
    MONITORING("M")
}
