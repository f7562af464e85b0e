/*
 * Bundles bucket and booster-group lists, an optional performance summary, and one visibility flag
 * for each of those three sections.
 */
package com.dralevan.velrerio.ui.landing

import account5.BoosterGroupBase
import account5.Performance
import app.savings.bucket2.LandingBucket

data class LandingModel(
    val buckets: List<LandingBucket>,
    val boosterGroups: List<BoosterGroupBase>,
    val performance: Performance?,
    val showBoosters: Boolean,
    val showBuckets: Boolean,
    val showPerformance: Boolean
)
