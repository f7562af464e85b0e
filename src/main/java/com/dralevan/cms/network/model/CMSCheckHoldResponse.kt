/*
 * Gson model of a hold-check response that reads two lists of hold reasons from the JSON keys
 * SystemicHoldList and DiscretionaryHoldList.
 */
package com.dralevan.cms.network.model

import androidx.annotation.Keep

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class CMSCheckHoldResponse(
    @SerializedName("SystemicHoldList")
    @Expose
    val systemicHoldList: ArrayList<CheckHoldReason>,
    @SerializedName("DiscretionaryHoldList")
    @Expose
    val discretionaryHoldList: ArrayList<CheckHoldReason>
)
