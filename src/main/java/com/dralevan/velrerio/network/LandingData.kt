/*
 * Holds buckets, booster groups and a growth chart together as one value, and any of the three may
 * be null.
 */
package com.dralevan.velrerio.network

import com.dralevan.api.velrerio.buckets.remote.model.response.BucketResponse
import com.dralevan.velrerio.network.response.GrowthChart

data class LandingData(
    val buckets: List<BucketResponse>?,
    val boosterGroups: List<BoosterGroup>?,
    val growthChart: GrowthChart?
)
