/*
 * Wraps the booster list JSON reply; the list is nullable, so a missing key leaves it null.
 */
package com.dralevan.velrerio.ui.booster.common.remote.model

import androidx.annotation.Keep
import com.dralevan.api.velrerio.remote.model.base.StkBaseResponse
import com.google.gson.annotations.Expose

@Keep
data class BoostersResponse(
    @Expose val boosters: List<BoosterResponse>?
) : StkBaseResponse()
