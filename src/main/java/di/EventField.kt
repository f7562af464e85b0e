package di

import android.content.Context
import android.content.Intent
import app.flow.FlowType

/** Makes the intent that opens the order-card screen, for one account (its id of type T) or, with null, for every eligible one. */
interface EventField<T> {
    fun intentForOrderCard(context: Context, flowType: FlowType, accountId: T?): Intent
}
