/*
 * Immutable snapshot screen state; by default the tracker is available without notice, there is no
 * activity data, the refresh spinner is hidden and the balance is zero.
 */
package snapshot2

import com.dralevan.statustracker.model.StatusTrackerActivityData
import java.math.BigDecimal

data class SnapshotDataModel(
    val isUserInfoDataSet: Boolean = true,
    val statusTrackerAvailable: Boolean = true,
    val statusTrackerNotify: Boolean = false,

    val statusTrackerActivityData: StatusTrackerActivityData? = null,
    val swipeRefreshProgressVisibility: Boolean = false,
    val totalAccountBalance: BigDecimal = BigDecimal.ZERO,
)
