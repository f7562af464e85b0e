/*
 * Puts the boosters of one booster type together with an active flag for that type; the booster
 * list defaults to empty.
 */
package com.dralevan.velrerio.network

import com.dralevan.velrerio.ui.booster.common.domain.model.BoosterTypeId
import com.dralevan.velrerio.ui.booster.common.remote.model.BoosterResponse

data class BoosterGroup(
    val type: BoosterTypeId,
    val isActive: Boolean,
    val boosters: List<BoosterResponse> = emptyList()
)
