/*
 * Shows a balance breakdown as a RecyclerView list with two row kinds: group headers and
 * per-account-type sub-headers. setItems swaps in a list of BalanceItem and redraws every row.
 * Each item's type value is the view type, which picks the binding inflated in onCreateViewHolder
 * and the bind method run in onBindViewHolder. Each bind method casts its item, so the item at a
 * position must be the subclass matching its type. Sub-headers with a positive total pass taps to
 * the ClickListener using the item's own position field.
 */
package account.breakdown

import app.account.display.AccountType3
import accounttype.AccountVariant
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.util3.CurrencyFormatter
import com.dralevan.MobileBanking.R
import ui.binding.AccountGroupHeaderBinding
import ui.binding.AccountSubHeaderBinding2 as AccountSubHeaderBinding
import java.math.BigDecimal
import androidx.core.content.ContextCompat

class AccountBreakdownAdapter(private val clickListener: ClickListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Replaced whole by setItems; it starts empty, so the row count is zero until then.
     */
    private var items: List<BalanceItem> = emptyList()

    /**
     * Receives the position stored in the tapped sub-header item, not the adapter row index.
     */
    interface ClickListener {
        fun onGroupClick(position: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Only the two known type values are accepted; any other value makes inflation throw
        // IllegalArgumentException.
        return when (viewType) {
            AccountType3.ACCOUNT_GROUP_HEADER.value -> {
                val binding: AccountGroupHeaderBinding = AccountGroupHeaderBinding.inflate(inflater, parent, false)
                HeaderViewHolder(binding)
            }
            AccountType3.ACCOUNT_SUB_HEADER.value -> {
                val binding: AccountSubHeaderBinding = AccountSubHeaderBinding.inflate(inflater, parent, false)
                SubHeaderViewHolder(binding)
            }
            else -> throw IllegalArgumentException("View type not supported")
        }
    }

    /**
     * The view type is the numeric value of the item's AccountType3, so a type not handled in
     * onCreateViewHolder fails there.
     */
    override fun getItemViewType(position: Int): Int = getItem(position).type.value

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Holders of any other class are left unbound.
        when (holder) {
            is HeaderViewHolder -> holder.bindHeader(position)
            is SubHeaderViewHolder -> holder.bindSubHeader(position)
        }
    }

    override fun getItemCount(): Int = items.size

    /**
     * Throws IndexOutOfBoundsException for a position outside the current list.
     */
    fun getItem(position: Int): BalanceItem = items[position]

    fun setItems(value: List<BalanceItem>) {
        items = value
        // Redraws the whole list, since no diff against the old list is computed.
        notifyDataSetChanged()
    }

    inner class SubHeaderViewHolder(private val view: AccountSubHeaderBinding) : RecyclerView.ViewHolder(
            view.getRoot()
    ) {
        fun bindSubHeader(position: Int) {
            val rootAdapter: AccountBreakdownAdapter = this@AccountBreakdownAdapter
            // An item whose type says sub-header but which is another subclass throws
            // ClassCastException here.
            val accountGroup: BreakdownAccountItem = getItem(position) as BreakdownAccountItem
            val headerTitle: String = view.getRoot().getResources().getString(
                    accountGroup.accountType.titleResource)
            view.accountColor.setColorFilter(ContextCompat.getColor(
                    view.accountColor.getContext(), accountGroup.accountType.colorResource))
            view.accountHeaderName.setText(headerTitle)
            // The count is passed twice: once to choose the plural form and once to fill the
            // number into the text.
            view.accountHeaderNumberOfAccounts.setText(itemView.getResources().getQuantityString(
                    R.plurals.x_accounts,
                    accountGroup.numberOfAccounts,
                    accountGroup.numberOfAccounts))
            val balancePart: String = itemView.getResources().getQuantityString(
                    R.plurals.for_x_accounts,
                    accountGroup.numberOfAccounts,
                    accountGroup.numberOfAccounts)
            val accountTotalFmt: String = CurrencyFormatter.formatBigDecimal(accountGroup.totalBalance)
            view.accountHeaderTotal.setText(accountTotalFmt)
            // The spoken text joins the title, the formatted total and the plural phrase for the
            // account count, separated by spaces.
            view.getRoot().setContentDescription(headerTitle + " " + accountTotalFmt
                    + " " + balancePart)
            // compareTo ignores scale, so 0.00 also counts as zero; only a total above zero makes
            // the row tappable.
            if (accountGroup.totalBalance.compareTo(BigDecimal.ZERO) > 0) {
                view.getRoot().setOnClickListener(View.OnClickListener { v: View? ->
                    onGroupClicked(rootAdapter, accountGroup, v)
                })
                view.getRoot().setClickable(true)
            } else if (accountGroup.accountType.variant === AccountVariant.INVEST
                    && accountGroup.isOutage
            ) {
                // An investment group during an outage replaces the formatted total set above with
                // the empty-value text.
                view.accountHeaderTotal.setText(view.getRoot().getResources().getString(
                        R.string.account_value_empty))
                view.getRoot().setClickable(false)
            } else {
                // Holders are recycled, so this clears a listener left over from a row the holder
                // showed before.
                view.getRoot().setOnClickListener(null)
                view.getRoot().setClickable(false)
            }
        }

        /**
         * The clicked view is not used; only the group's position is reported.
         */
        private fun onGroupClicked(rootAdapter: AccountBreakdownAdapter, accountGroup: BreakdownAccountItem, v: View?) {
            rootAdapter.clickListener.onGroupClick(accountGroup.position)
        }
    }

    inner class HeaderViewHolder(private val view: AccountGroupHeaderBinding) : RecyclerView.ViewHolder(
            view.getRoot()
    ) {
        fun bindHeader(position: Int) {
            // Casts, so a header-typed item of another subclass throws ClassCastException.
            val accountGroupHeader: BreakdownAccountGroupHeader = getItem(position) as BreakdownAccountGroupHeader
            view.accountName.setText(accountGroupHeader.title)
            val totalBalance: BigDecimal? = accountGroupHeader.totalBalance
            // Without a total the accessibility text is only the title and the total view is
            // hidden.
            if (totalBalance != null) {
                val totalBalanceFmt: String = CurrencyFormatter.formatBigDecimal(totalBalance)
                view.accountTotal.setVisibility(View.VISIBLE)
                // The localized template is filled with the formatted total through String.format.
                view.accountTotal.setText(
                        String.format(view.accountTotal.getResources().getString(R.string.total_account_balance), totalBalanceFmt))
                view.getRoot().setContentDescription(accountGroupHeader.title
                        + " " + view.accountTotal.getResources().getString(R.string.total_balance) +
                        " " + totalBalanceFmt + " "
                        + view.accountTotal.getResources().getQuantityString(R.plurals.for_x_accounts,
                        accountGroupHeader.numberOfAccounts, accountGroupHeader.numberOfAccounts))
            } else {
                view.accountTotal.setVisibility(View.GONE)
                view.getRoot().setContentDescription(accountGroupHeader.title)
            }
            // The outage text is set on every bind; only its visibility depends on isOutage.
            view.outageDescription.setText(
                    view.outageDescription.getResources().getString(R.string.account_balance_outdated_error))
            view.outageDescription
                    .setContentDescription(
                            view.outageDescription.getResources().getString(
                                    R.string.account_balance_outdated_error))
            view.outageDescription.setVisibility(
                    if (accountGroupHeader.isOutage) View.VISIBLE else View.GONE)
        }
    }
}
