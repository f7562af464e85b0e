/*
 * Request body for a bucket; lacking @SerializedName, Gson uses the property names bucketId and
 * allocationAmount as keys.
 */
package com.dralevan.velrerio.ui.booster.common.remote.model

import androidx.annotation.Keep

import com.google.gson.annotations.Expose

import java.math.BigDecimal

@Keep
data class BoosterBucketRequest(
        @Expose
        val bucketId: String,
        @Expose
        val allocationAmount: BigDecimal? = null
)
