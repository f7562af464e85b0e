/*
 * Wraps one UpdateBoosterRequest under the JSON key "boosters", in the same shape as the create
 * request.
 */
package com.dralevan.velrerio.ui.booster.common.remote.model

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class UpdateBoosterRequestWrapper(
    @SerializedName("boosters") @Expose val booster: UpdateBoosterRequest
)
