/*
 * Builds the rows of a booster history list: one header, transaction rows and one footer, each
 * holder wrapping a custom view it creates in code from the parent's context. Factory.create turns
 * the integer a HistoryItem reports as viewType into the matching holder subclass, and that
 * holder's bind later receives the item. Each bind first checks that the item subtype matches its
 * holder and throws IllegalArgumentException otherwise. The header and footer both compare the
 * group's actual accrued amount with its transaction limit and pick their wording by whether the
 * group is dated or undated.
 */
package app.booster.history

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.booster2.TransactionHistoryItem
import app.booster2.BoosterActivityTransfers
import app.format.formatDate
import app.savings.ui.AccrualFooterView
import app.savings.ui.TransactionDetailsView
import app.ui.header.TransactionHeaderView
import app.util3.CurrencyUtil
import com.dralevan.velrerio.R
import com.dralevan.velrerio.model.AccountType
import com.dralevan.velrerio.ui.booster.common.domain.model.Booster

/**
 * The private constructor lets only the nested holders extend this class. The init block sets
 * full-width, wrap-height layout params because views built in code have none of their own.
 */
sealed class HistoryViewHolder private constructor(val view: View) : RecyclerView.ViewHolder(view) {
  init {
    view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT)
  }

  /**
   * Receives the same HistoryItem whose viewType chose this holder in create, so passing an item
   * of another subtype is an error.
   */
  abstract fun bind(type: HistoryItem)

  companion object Factory {
    // The parent is used only for its context and is not attached to. Any viewType other than the
    // three constants throws IllegalStateException.
    fun create(parent: View, viewType: Int): HistoryViewHolder {
      return when (viewType) {
        HistoryItem.HEADER -> HeaderViewHolder2(parent)
        HistoryItem.TRANSACTION -> TransactionViewHolder(parent)
        HistoryItem.FOOTER -> FooterViewHolder(parent)
        else -> throw java.lang.IllegalStateException(
            "viewType does not match possible ViewHolder")
      }
    }
  }

  sealed class HistoryItem {

    companion object {
      const val HEADER: Int = -1
      const val TRANSACTION: Int = 0
      const val FOOTER: Int = 1
    }

    /**
     * The value that create switches on: HeaderItem2 reports HEADER, TransactionItem TRANSACTION
     * and FooterItem FOOTER.
     */
    abstract val viewType: Int
    data class HeaderItem2(val booster: Booster,
                      val history: BoosterActivityTransfers) : HistoryItem() {
      override val viewType: Int get() = HEADER

      override fun toString(): String = "HEADER(booster=$booster, history=$history)"
    }
    data class TransactionItem(val historyItem: TransactionHistoryItem) : HistoryItem() {
      override val viewType: Int get() = TRANSACTION

      override fun toString(): String = "TRANSACTION(historyItem=$historyItem)"
    }
    data class FooterItem(val history: BoosterActivityTransfers) : HistoryItem() {
      override val viewType: Int get() = FOOTER

      override fun toString(): String = "FOOTER(history=$history)"
    }
  }

  class HeaderViewHolder2(parent: View) : HistoryViewHolder(
      TransactionHeaderView(parent.context)) {

    override fun bind(type: HistoryItem) {
      if (type !is HistoryItem.HeaderItem2) {
        throw IllegalArgumentException("Type.HEADER required for Header ViewHolder")
      }
      bindHeader(type.booster, type.history)
    }

    private fun bindHeader(booster: Booster, history: BoosterActivityTransfers) {
      if (view !is TransactionHeaderView) {
        throw IllegalArgumentException("Header view is not TransactionHeaderView")
      }

      (history as? BoosterActivityTransfers.DatedTransferGroup)?.let {
        // Only dated groups set the header label, with the transfer date in "MMM dd" form. Undated
        // groups leave the label as it is.
        view.setHeaderLabelText(view.context.getString(
            R.string.round_ups_transferred_on_header,
            it.transferDate.formatDate("MMM dd")))
      }

      // Strictly greater: an accrued amount of 120 against a limit of 100 shows the message, while
      // 100 against 100 shows nothing.
      if (history.actualAccruedAmount > history.transactionLimit) {
        // The header formats the limit with formatBigWholeDollars, while the footer uses
        // formatCurrency for the same value.
        val formattedTransactionLimit = CurrencyUtil.formatBigWholeDollars(history.transactionLimit)
        // The when has no else branch and still compiles, so these two group types are the only
        // ones it has to cover.
        val transactionLimitExceededMessage = when (history) {
          is BoosterActivityTransfers.UndatedTransferGroup -> {
            // A null monitoring account, or any account type other than CREDIT_CARD, gets the
            // checking wording.
            val transactionMethod = if (booster.boosterMonitoringAccount?.accountType == AccountType.CREDIT_CARD) {
              view.context.getString(R.string.round_ups_credit_card)
            } else {
              view.context.getString(R.string.round_ups_checking)
            }
            view.context.getString(R.string.round_ups_transaction_transfer_pending_message, formattedTransactionLimit, transactionMethod)
          }
          is BoosterActivityTransfers.DatedTransferGroup -> {
            view.context.getString(R.string.round_ups_transaction_transfer_posted_message, formattedTransactionLimit)
          }
        }
        view.showMessage(messageText = transactionLimitExceededMessage)
      }
    }
  }

  class TransactionViewHolder(parent: View) : HistoryViewHolder(
      TransactionDetailsView(parent.context)) {

    override fun bind(type: HistoryItem) {
      if (type !is HistoryItem.TransactionItem) {
        throw IllegalArgumentException("Type.TRANSACTION required for Transaction ViewHolder")
      }
      bindTransaction(type.historyItem)
    }

    private fun bindTransaction(historyItem: TransactionHistoryItem) {
      if (view !is TransactionDetailsView) {
        throw IllegalArgumentException("Transaction view is not TransactionDetailsView")
      }

      view.setContent(historyItem)
    }
  }

  class FooterViewHolder(parent: View) : HistoryViewHolder(AccrualFooterView(parent.context)) {

    override fun bind(type: HistoryItem) {
      if (type !is HistoryItem.FooterItem) {
        throw IllegalArgumentException("Type.FOOTER required for Footer ViewHolder")
      }
      bindFooter(type.history)
    }

    private fun bindFooter(history: BoosterActivityTransfers) {
      if (view !is AccrualFooterView) {
        throw IllegalArgumentException("Footer view is not AccrualFooterView")
      }

      // The warning is set only when accrued exceeds the limit, but the total is set on every
      // bind.
      val accrued = history.actualAccruedAmount
      val transactionLimit = history.transactionLimit
      if (accrued > transactionLimit) {
        val transactionLimitFormatted = CurrencyUtil.formatCurrency(transactionLimit)
        // Dated groups get the posted wording and undated groups get the pending wording, matching
        // the split in the header.
        val transferStatusMessage = when (history) {
          is BoosterActivityTransfers.DatedTransferGroup -> {
            view.context.getString(R.string.round_ups_accrual_footer_transfer_posted,
                transactionLimitFormatted)
          }
          is BoosterActivityTransfers.UndatedTransferGroup -> {
            view.context.getString(R.string.round_ups_accrual_footer_transfer_pending,
                transactionLimitFormatted)
          }
        }
        (view as AccrualFooterView).setTransactionLimitWarning(transferStatusMessage)
      }
      (view as AccrualFooterView).setTotal(accrued)
    }
  }
}
