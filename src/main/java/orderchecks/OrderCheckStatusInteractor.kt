/*
 * Maps each check order that the API returns for an account into a CheckOrder for display, filling
 * missing values instead of failing.
 */
package orderchecks

import android.content.res.Resources
import app.checks.OrderChecksApi
import app.format.DateUtils2
import checkorder.CheckOrder
import com.dralevan.MobileBanking.R
import com.dralevan.MobileBanking.accounts.manage.checks.network.model.OrderStatusState
import java.util.Date
import javax.inject.Inject

/** Loads the check orders of an account; the in-process status reads as R.string.order_status_in_process. */
class OrderCheckStatusInteractor @Inject constructor(
    private val api: OrderChecksApi,
    private val resources: Resources
) {
    suspend fun fetchOrderChecks(accountId: String): List<CheckOrder> =
        api.getOrderCheckStatus(accountId).map {
            // A missing order number becomes empty. A timestamp that does not parse falls back to
            // the current time, so that order shows the moment it was loaded.
            CheckOrder(
                orderNumber = it.orderNumber.orEmpty(),
                orderStatus = when (it.orderStatus) {
                    // Only the in-process state reads from a string resource. Other states are
                    // title-cased from the enum name, so a name such as ABC reads Abc, and a
                    // missing status becomes empty.
                    OrderStatusState.INPROCESS -> resources.getString(R.string.order_status_in_process)
                    null -> ""
                    else -> it.orderStatus.name.lowercase().replaceFirstChar { c -> c.uppercase() }
                },
                orderTimeStamp = DateUtils2.parseIsoDate(it.orderTimeStamp) ?: Date()
            )
        }
}
