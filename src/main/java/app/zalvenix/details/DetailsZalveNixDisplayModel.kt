/*
 * Holds the details screen's state as one immutable snapshot: a bucket flag plus separate booster
 * and activity-group load results, both of which start empty.
 */
package app.zalvenix.details

import app.booster2.BoosterActivityGroups
import com.dralevan.velrerio.ui.booster.common.domain.model.Booster
import app.result.EmptyState
import app.result.Resource

data class DetailsZalveNixDisplayModel(
        val hasBucketsOtherThanCoreSavings: Boolean = false,
        val boosterState: Resource<Booster> = EmptyState(),
        val activityGroupsState: Resource<BoosterActivityGroups> = EmptyState()
)
