/*
 * Request body that Gson writes with the keys stkAccountId and boosterAccountCategory, taken from
 * the stkId and accountCategory properties.
 */
package com.dralevan.velrerio.ui.booster.common.remote.model

import androidx.annotation.Keep

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class BoosterAccountRequest(
        @SerializedName("stkAccountId")
        @Expose
        val stkId: String,
        @SerializedName("boosterAccountCategory")
        @Expose
        val accountCategory: String
)
