/*
 * A ConstraintLayout row that shows a title and a formatted amount for either an activity group or
 * a transfers group. Each setContent overload stores its group in a public property and binds
 * through bindTitleAndAmount, leaving the other kind's property as it was.
 * getNavigationFromDetails later reads the stored activityGroup to pick a screen, so
 * setContent(BoosterActivityGroup) must have run first.
 */
package app.savings.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.booster2.BoosterActivityGroup
import app.booster2.BoosterTransfersGroup
import app.format.DateUtils2 as DateUtils
import app.util3.CurrencyFormatter
import booster.zalvenix.ZalveNixScreen
import com.dralevan.velrerio.R
import com.dralevan.velrerio.ui.booster.common.domain.model.BoosterTransactionStatus
import java.math.BigDecimal

class TransactionView : ConstraintLayout {
    var activityGroup: BoosterActivityGroup? = null
    var transfersGroup: BoosterTransfersGroup? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        val view = inflate(context, R.layout.stk_view_transaction, this)
        transactionTitle = view.findViewById(R.id.transactionTitle)
        transactionValueView = view.findViewById(R.id.transactionValue)
    }

    fun bindTitleAndAmount(title: String, amount: BigDecimal) {
        transactionTitle.text = title
        transactionValueView.text = CurrencyFormatter.formatBigDecimal(amount)
    }

    /**
     * Pending groups map to DAILY_TRANSACTIONS and posted groups to MONTHLY_TRANSACTIONS. A null
     * group, or any other subtype, throws IllegalStateException.
     */
    fun getNavigationFromDetails(): ZalveNixScreen {
        // Reads the mutable property once into a local, so every branch of the when tests the same
        // value.
        val activityGroup = activityGroup
        return when (activityGroup) {
            is BoosterActivityGroup.PendingActivityGroup ->
                ZalveNixScreen.DAILY_TRANSACTIONS
            is BoosterActivityGroup.PostedActivityGroup ->
                ZalveNixScreen.MONTHLY_TRANSACTIONS
            else -> throw IllegalStateException("cannot navigate from details without ActivityGroup selected")
        }
    }

    /**
     * The label is built from the group using this view's context, and the amount shown is the
     * group's accruedAmount.
     */
    fun setContent(activityGroup: BoosterActivityGroup) {
        this.activityGroup = activityGroup
        bindTitleAndAmount(activityGroup.getLabel(context), activityGroup.accruedAmount)
    }

    /**
     * The title starts as the transfer date, with an abbreviated month and a two-digit day, and
     * the amount shown is the group's accruedAmount.
     */
    fun setContent(transfersGroup: BoosterTransfersGroup) {
        this.transfersGroup = transfersGroup
        val date = transfersGroup.transferDate
        val state = transfersGroup.transferState
        var viewTitle = DateUtils.formatDate(date, "MMM dd")
        // Transfers that are not yet posted get a pending suffix
        viewTitle =
            when (state) {
                // Only these three statuses get the space_pending_status text appended after the
                // date. Every other state shows the bare date.
                BoosterTransactionStatus.PENDING_TRANSFER_SUBMISSION, BoosterTransactionStatus.TRANSFER_SUCCESS_PENDING_POSTING_VALIDATION, BoosterTransactionStatus.TRANSFER_SUCCESS_ACH_PENDING_POSTING_VALIDATION ->
                    viewTitle + resources.getString(R.string.space_pending_status)
                else -> viewTitle
            }

        bindTitleAndAmount(viewTitle, transfersGroup.accruedAmount)
    }

    /**
     * Public, unlike the value view, so code outside the class can reach the title TextView
     * directly.
     */
    lateinit var transactionTitle: TextView
    private lateinit var transactionValueView: TextView
}
