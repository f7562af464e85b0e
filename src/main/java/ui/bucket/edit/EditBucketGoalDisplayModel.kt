/*
 * Holds the goal-editing screen state: a loading flag, plus an optional bucket and pending goal
 * amount and date.
 */
package ui.bucket.edit

import java.math.BigDecimal
import java.util.Date
import account5.UIBucket

data class EditBucketGoalDisplayModel(
    val isViewLoading: Boolean,
    val bucket: UIBucket? = null,
    val pendingUpdateData: Data? = null
) {
    data class Data(
        val goalAmount: BigDecimal?,
        val goalTargetDate: Date?
    )
}
