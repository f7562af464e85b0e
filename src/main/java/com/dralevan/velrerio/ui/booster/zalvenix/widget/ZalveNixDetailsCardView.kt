/*
 * Card showing one booster's round-up progress and details. The constructors inflate the layout
 * into the card and cache its views, and bind fills them from a Booster. It sets the display name,
 * optionally clickable, and the accrued amount capped at a limit and compared with a trigger
 * amount. It also sets the funding account for credit-card monitoring, the tracked-since date, the
 * saved balance, the first bucket and the status. bind may be called again on the same card, and
 * it resets the visibility of each optional row on every call.
 */
package com.dralevan.velrerio.ui.booster.zalvenix.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.Group
import app.account.support.Logger
import app.common.accountDisplayName
import app.format.DateUtils2
import com.dralevan.velrerio.R
import com.dralevan.velrerio.model.AccountType
import com.dralevan.velrerio.ui.booster.common.domain.model.Booster
import com.dralevan.velrerio.ui.widget.RoundUpProgressDisplay
import app.util3.CurrencyFormatter
import java.math.BigDecimal
import androidx.core.content.ContextCompat as PermissionChecker

class ZalveNixDetailsCardView : CardView {

    /**
     * The view fields are assigned once in the three-argument constructor and written only by
     * bind.
     */
    private lateinit var displayNameButton: TextView
    private lateinit var progressDisplay: RoundUpProgressDisplay
    private lateinit var transferFromGroup: Group
    private lateinit var transferFromContent: TextView
    private lateinit var trackedSinceContent: TextView
    private lateinit var savedSoFarContent: TextView
    private lateinit var transferDescription: TextView
    private lateinit var bucketContent: TextView
    private lateinit var bucketGroup: Group
    private lateinit var statusGroup: Group
    private lateinit var statusContent: TextView

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, R.style.AllyCardViewStyle)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // Inflating with this as parent attaches the layout to the card, so root is the card and
        // findViewById searches the inflated children.
        val root = FrameLayout.inflate(context, R.layout.stk_view_zalvenix_booster_details, this)

        displayNameButton = root.findViewById(R.id.zalvenix_booster_card_diplay_name_button)
        progressDisplay = root.findViewById(R.id.zalvenix_booster_card_progress_display)
        transferDescription = root.findViewById(R.id.zalvenix_booster_transfer_description)
        transferFromGroup = root.findViewById(R.id.groupZalveNixBoosterTransferFrom)
        transferFromContent = root.findViewById(R.id.zalvenix_booster_transfer_from_content)
        trackedSinceContent =
            root.findViewById(R.id.zalvenix_booster_tracked_since_content)
        savedSoFarContent = root.findViewById(R.id.zalvenix_booster_saved_so_far_content)
        bucketGroup = root.findViewById(R.id.groupZalveNixBoosterBucket)
        statusGroup = root.findViewById(R.id.groupZalveNixBoosterStatus)
        bucketContent = root.findViewById(R.id.zalvenix_booster_bucket_content)
        statusContent = root.findViewById(R.id.zalvenix_booster_status_content)
    }

    fun bind(
        booster: Booster,
        showBuckets: Boolean = false,
        onClick: ((Booster) -> Unit)? = null,
        showStatus: Boolean = true
    ) {
        val fundingAccount = booster.boosterFundingAccount
        val monitoringAccount = booster.boosterMonitoringAccount

        displayNameButton.text = accountDisplayName(
            monitoringAccount,
            booster,
            resources
        )

        // With a null onClick, the listener and link colour are left as they were, so a card
        // rebound without onClick keeps any earlier handler and colour.
        if (onClick != null) {
            displayNameButton.setOnClickListener { view -> view.invokeOnClick(onClick, booster) }
            displayNameButton.setTextColor(PermissionChecker.getColor(context, R.color.text_link))
        }

        // The displayed accrual never exceeds the transaction limit
        var accruedAmount = booster.zalveNixAccruedAmount ?: BigDecimal.ZERO
        // Null values fall back to a limit of 20 and a trigger of 5.
        val transactionLimit = booster.transactionLimit ?: DEFAULT_TRANSACTION_LIMIT
        // For example, an accrued 27.50 with no limit set becomes 20, which then meets the default
        // trigger of 5.
        if (accruedAmount > transactionLimit) {
            accruedAmount = transactionLimit
        }

        val displayAmountString = CurrencyFormatter.formatBigDecimal(accruedAmount)
        val thresholdAmount = booster.triggerAmount ?: DEFAULT_TRIGGER_AMOUNT
        // Equality counts as met: an accrued 5 against the default trigger of 5 gets the met text.
        if (accruedAmount < thresholdAmount)
            transferDescription.text =
                resources.getString(R.string.round_ups_card_transfer_description_threshold_not_met)
        else
            transferDescription.text =
                resources.getString(R.string.round_ups_card_transfer_description_threshold_met)

        Logger.e(TAG, "accruedAmount: $accruedAmount, displayAmountString: $displayAmountString")
        // The display receives the capped amount, the trigger and the string formatted from that
        // same capped amount, so bar and text agree.
        progressDisplay.setAmounts(accruedAmount, thresholdAmount, displayAmountString)

        // A null monitoring account does not equal CREDIT_CARD, so the transfer-from row is
        // hidden.
        if (monitoringAccount?.accountType == AccountType.CREDIT_CARD) {
            transferFromGroup.visibility = View.VISIBLE
            // With no funding account the text is set to null and the row shows empty.
            transferFromContent.text = fundingAccount?.displayName
        } else {
            transferFromGroup.visibility = View.GONE
        }

        trackedSinceContent.text =
            DateUtils2.formatDate(booster.creationDate, "MMM dd, yyyy")
        savedSoFarContent.text = booster.formattedBalance

        // With buckets shown but the list empty, the bucket text is cleared.
        if (showBuckets) {
            bucketGroup.visibility = View.VISIBLE
            // Only the first bucket is shown, and any further ones are ignored.
            val bucket = booster.buckets.firstOrNull()
            bucketContent.text = bucket?.displayName
        } else {
            bucketGroup.visibility = View.GONE
        }

        // The status row is shown or hidden on every bind according to showStatus.
        if (showStatus) {
            statusGroup.visibility = View.VISIBLE
            // The status value's toString is shown as is, with no string resource lookup.
            statusContent.text = booster.boosterStatus.toString()
        } else {
            statusGroup.visibility = View.GONE
        }
    }

    /**
     * The receiving View is not used; the call only forwards booster to the callback.
     */
    private fun View.invokeOnClick(onClick: (Booster) -> Unit, booster: Booster) {
        onClick(booster)
    }

    companion object {
        private val TAG = ZalveNixDetailsCardView::class.java.simpleName

        /**
         * These apply only when the booster's triggerAmount or transactionLimit is null.
         */
        private val DEFAULT_TRIGGER_AMOUNT = BigDecimal(5)
        private val DEFAULT_TRANSACTION_LIMIT = BigDecimal(20)
    }
}
