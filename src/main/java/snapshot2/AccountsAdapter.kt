/*
 * Feeds a RecyclerView with a mixed list of snapshot account rows: group headers, group and
 * sub-group outage messages, sub-headers, investment and bank account rows, and wealth overview
 * links. setItems stores the list and redraws it. getItemViewType reports each item's itemType
 * value, onCreateViewHolder maps that value to a binding and holder class, and onBindViewHolder
 * hands off to that holder's bind. Each bind reads its item back by position and casts it to the
 * matching snapshot subclass. Taps and menu presses are passed to the AccountClickListener given
 * to the constructor, and account rows also build spoken descriptions from nickname, number and
 * balance labels.
 */
package snapshot2

import android.content.Context
import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.format.TextFormatUtils
import app.util3.AccountMasker
import app.util3.CurrencyFormatter
import app.util3.HtmlUtils
import com.dralevan.MobileBanking.R
import com.dralevan.lib.bank.accounts.domain.model.Account
import com.dralevan.lib.bank.accounts.domain.model.InvestAccount
import app.account.display.AccountType3 as AccountType
import app.account.display.AccountType2
import snapshot.SnapshotAccount
import snapshot.SnapshotAccountBank
import snapshot.SnapshotAccountErrorForGroup
import snapshot.SnapshotAccountErrorForSub
import snapshot.SnapshotAccountGroupHeader
import snapshot.SnapshotAccountInvest
import snapshot.SnapshotAccountSubHeader
import snapshot.SnapshotAccountWealthOverview
import ui.binding.AccountSubHeaderBinding
import ui.binding.OutageItemBinding
import ui.binding.SnapshotAccountGroupHeaderBinding
import ui.binding.SnapshotAccountItemBinding
import ui.binding.SnapshotAccountOutageBinding
import ui.binding.WealthOverviewLinkBinding
import ui.binding.WealthProspectBinding
import java.util.Locale

/**
 * The listener is kept for the adapter's whole life and is only called from click handlers that
 * the holders set during bind.
 */
class AccountsAdapter(private val clickListener: AccountClickListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Callbacks that the host implements. Each one runs when the user taps a bound view, not while
     * the row is being bound.
     */
    interface AccountClickListener {
        fun onAccountTypeHeaderClick(wealthType: Int)
        fun onInvestAccountClick(account: InvestAccount)
        fun onBankAccountClick(account: Account)
        /**
         * The view passed here is the sub-header's menu button that was tapped. The type and the
         * full-options flag come straight from the SnapshotAccountSubHeader bound to that row.
         */
        fun onAccountMenuClick(view: View, accountType: AccountType, isShowFullQuickTaskOptions: Boolean)
    }

    /**
     * Every lookup by position goes through this list. It starts empty, so getItemCount is zero
     * until setItems is called.
     */
    private var items: List<SnapshotAccount> = emptyList()

    fun setItems(value: List<SnapshotAccount>) {
        this.items = value
        // No diff is computed, so every visible row is rebound and the new list may differ from
        // the old one in any way.
        notifyDataSetChanged()
    }

    /**
     * Indexes straight into the list, so a position outside 0 until items.size throws
     * IndexOutOfBoundsException.
     */
    fun getItem(position: Int): SnapshotAccount {
        return items[position]
    }

    override fun getItemCount(): Int = items.size

    /**
     * The value returned here is the viewType that onCreateViewHolder receives, so each itemType a
     * list can contain needs a matching branch there.
     */
    override fun getItemViewType(position: Int): Int = getItem(position).itemType.value

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The holder's class decides which bind runs. Each bind loads its item again by position
        // and casts it, so an item whose itemType does not match its snapshot subclass fails with
        // ClassCastException.
        when (holder) {
            is AccountHeaderViewHolder -> holder.bind(position)
            is ErrorGroupViewHolder -> holder.bind(position)
            is SubHeaderViewHolder -> holder.bind(position)
            is ErrorSubViewHolder -> holder.bind(position)
            is InvestAccountViewHolder -> holder.bind(position)
            is WealthOverviewLinkViewHolder -> holder.bind(position)
            is BankAccountViewHolder -> holder.bind(position)            
        }
    }

    /**
     * Invest and bank rows inflate the same SnapshotAccountItemBinding layout but get different
     * holder classes with different bind logic. Because their view types differ, RecyclerView
     * never reuses a holder of one kind for the other.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when {
            viewType == AccountType.ACCOUNT_GROUP_HEADER.value -> {
                val binding = SnapshotAccountGroupHeaderBinding.inflate(inflater, parent, false)
                AccountHeaderViewHolder(binding)
            }
            viewType == AccountType.ACCOUNT_ERROR_GROUP.value -> {
                val binding = OutageItemBinding.inflate(inflater, parent, false)
                ErrorGroupViewHolder(binding)
            }
            viewType == AccountType.ACCOUNT_SUB_HEADER.value -> {
                val binding = AccountSubHeaderBinding.inflate(inflater, parent, false)
                SubHeaderViewHolder(binding)
            }
            viewType == AccountType.ACCOUNT_ERROR_SUB.value -> {
                val binding = SnapshotAccountOutageBinding.inflate(inflater, parent, false)
                ErrorSubViewHolder(binding)
            }            
            viewType == AccountType.INVEST_SELF_DIRECTED.value ||
            viewType == AccountType.INVEST_ROBO_PORTFOLIO.value ||
            viewType == AccountType.INVEST_WEALTH.value -> {
                val binding = SnapshotAccountItemBinding.inflate(inflater, parent, false)
                InvestAccountViewHolder(binding)
            }
            viewType == AccountType.INVEST_WEALTH_OVERVIEW_LINK.value -> {
                val binding = WealthOverviewLinkBinding.inflate(inflater, parent, false)
                WealthOverviewLinkViewHolder(binding)
            }
            viewType == AccountType.INVEST_WEALTH_PROSPECT.value -> {
                val binding = WealthProspectBinding.inflate(inflater, parent, false)
                WealthProspectViewHolder(binding)
            }
            viewType == AccountType.BANK_CHECKING.value ||
            viewType == AccountType.BANK_SAVINGS.value ||
            viewType == AccountType.BANK_CD.value ||
            viewType == AccountType.BANK_IRA.value -> {
                val binding = SnapshotAccountItemBinding.inflate(inflater, parent, false)
                BankAccountViewHolder(binding)
            }
            else -> {
                // A view type not listed above stops creation here, so the list must hold only
                // items whose itemType is one of the handled values.
                throw IllegalArgumentException("View type not supported")
            }
        }
    }

    /**
     * With four or more characters, the first four are each turned into spoken text by
     * TextFormatUtils.charToString and placed into the description resource. For example "1234"
     * fills the four slots with '1', '2', '3' and '4'. A shorter input such as "12" is returned
     * unchanged, and an empty string returns empty.
     */
    private fun describeAccountNumber(context: Context, accountNumberLastFourDigits: String): String {
        if(accountNumberLastFourDigits.length >= 4) {
            return context.getString(R.string.account_number_content_description,
                    TextFormatUtils.charToString(context, accountNumberLastFourDigits[0])
                    , TextFormatUtils.charToString(context, accountNumberLastFourDigits[1])
                    , TextFormatUtils.charToString(context, accountNumberLastFourDigits[2])
                    , TextFormatUtils.charToString(context, accountNumberLastFourDigits[3])
            )
        } else {
            return accountNumberLastFourDigits
        }
    }

    /**
     * Wraps the nickname in the nickname description resource, which the account rows use as the
     * accessibility text for the name.
     */
    private fun describeNickname(context: Context, nickname: String): String {
        return context.getString(R.string.account_nick_name_content_description, nickname)
    }

    inner class AccountHeaderViewHolder(private val viewBinding: SnapshotAccountGroupHeaderBinding) :
            RecyclerView.ViewHolder(viewBinding.root) {
        fun bind(position: Int) {
            // Group headers carry a title, an optional total balance and an outage flag.
            val item = getItem(position) as SnapshotAccountGroupHeader

            viewBinding.accountNameText.text = item.title

            // Display the total balance if it exists and it's not in an outage mode
            viewBinding.accountTotalText.apply {
                // With a total, the header text is the formatted amount put into the
                // total_account_balance format, and the row's description reads heading, "total
                // balance" label and amount. Without a total, only the heading is spoken.
                if(item.totalBalance != null) {
                    visibility = View.VISIBLE
                    val formatted =
                            CurrencyFormatter.formatBigDecimal(item.totalBalance!!)
                    val total = resources.getString(R.string.total_account_balance)
                    text = String.format(total, formatted)
                    viewBinding.root.contentDescription = resources.getString(com.dralevan.R.string.string_heading, item.title) +
                                    " " + resources.getString(R.string.total_balance) +
                                    " " + formatted
                } else {
                    visibility = View.GONE
                    viewBinding.root.contentDescription = resources.getString(com.dralevan.R.string.string_heading, item.title)
                }
            }

            // Display the outage warnings if any data is in outage
            if(item.isOutage) {
                viewBinding.accountTotalText.visibility = View.GONE
                viewBinding.root.contentDescription = viewBinding.root.resources.getString(com.dralevan.R.string.string_heading, item.title)

                viewBinding.outageWarningIcon.visibility = View.VISIBLE
                viewBinding.outageDescriptionText.apply {
                    visibility = View.VISIBLE
                    text = resources.getString(R.string.account_balance_outdated_error)
                    contentDescription = resources.getString(R.string.account_balance_outdated_error)
                }
            } else {
                // Both outage views are reset here because holders are recycled. Without this, a
                // header that once showed a warning would keep it after being rebound to a group
                // that is not in outage.
                viewBinding.outageDescriptionText.visibility = View.GONE
                viewBinding.outageWarningIcon.visibility = View.GONE
            }
        }
    }

    inner class ErrorGroupViewHolder(private val viewBinding: OutageItemBinding) :
        RecyclerView.ViewHolder(viewBinding.root) {
        fun bind(position: Int) {
            // Group-level outage rows only copy the title and message into the labels and use the
            // same strings as their descriptions.
            val item = getItem(position) as SnapshotAccountErrorForGroup
            val title = item.title
            val description = item.message
            viewBinding.apply {
                titleLabel.text = title
                descriptionLabel.text = description
                titleLabel.contentDescription = title
                descriptionLabel.contentDescription = description
            }
        }
    }

    inner class SubHeaderViewHolder(private val viewBinding: AccountSubHeaderBinding) :
            RecyclerView.ViewHolder(viewBinding.root) {
        fun bind(position: Int) {
            val accountHeader = getItem(position) as SnapshotAccountSubHeader
            // The title and the tint of the colour marker both come from resources held by the
            // sub-header's type.
            val accountTypeTitle =
                    viewBinding.root.resources.getString(accountHeader.type.titleResource)

            viewBinding.accountColor.setColorFilter(ContextCompat.getColor(viewBinding.accountColor.context,
                    accountHeader.type.colorResource))
            viewBinding.accountName.text = accountTypeTitle

            // Display the sub total
            viewBinding.accountTotal.apply {
                // The count is passed twice: once to pick the plural form and once as the format
                // argument. For numberOfAccounts 3, the "3" form is chosen and 3 is placed into
                // it.
                val txtDescNumberOfAccounts =
                        resources.getQuantityString(R.plurals.for_x_accounts, accountHeader.numberOfAccounts, accountHeader.numberOfAccounts)

                if (accountHeader.totalBalance != null && accountHeader.hasAccountProblem) {
                    visibility = View.VISIBLE
                    val formatted =
                            CurrencyFormatter.formatBigDecimal(accountHeader.totalBalance!!)
                    val total = resources.getString(R.string.total_account_balance)
                    text = String.format(total, formatted)
                    viewBinding.root.contentDescription = accountTypeTitle +
                        " " + resources.getString(R.string.total_balance) +
                        " " + formatted +
                        " " + txtDescNumberOfAccounts
                } else {
                    visibility = View.GONE
                    viewBinding.root.contentDescription = accountTypeTitle +
                            " " + txtDescNumberOfAccounts
                }
            }

            // Display the menu button
            viewBinding.menuButton.apply {
                // The word label next to the button is found by id and given the same visibility
                // just set on the button, so both appear or disappear together.
                visibility = if (accountHeader.showQuickTaskActionBtn) View.VISIBLE else View.GONE
                viewBinding.root.findViewById<View>(R.id.account_menu_btn_word).visibility = visibility
                // The lambda captures this bind's accountHeader, so after a row is rebound, taps
                // report the new item's type and flag.
                setOnClickListener {
                    clickListener.onAccountMenuClick(this,
                            accountHeader.type, accountHeader.showFullQuickTaskOptions)
                }
            }
        }
    }    

    inner class WealthOverviewLinkViewHolder(private val binding: WealthOverviewLinkBinding) :
            RecyclerView.ViewHolder(binding.root) {
        fun bind(position: Int) {
            val account = getItem(position) as SnapshotAccountWealthOverview

            // 20 is the wealth prospect id
            val text = if (account.wealthType == 20) {
                binding.root.context.getString(R.string.wealth_overview)
            } else {
                binding.root.context.getString(R.string.go_to_wealth_overview)
            }
            // The same string is used for the link text and its description. A tap sends the
            // item's wealthType back unchanged, whichever text was chosen.
            binding.wealthOverviewLink.apply {
                // set text in wealth overview link
                setText(text)
                contentDescription = text

                // forward wealth overview link clicks to the listener
                setOnClickListener { clickListener.onAccountTypeHeaderClick(account.wealthType) }
            }
        }
    }

    inner class WealthProspectViewHolder(binding: WealthProspectBinding) :
            RecyclerView.ViewHolder(binding.root) {

    }

    inner class ErrorSubViewHolder(private val viewBinding: SnapshotAccountOutageBinding) :
            RecyclerView.ViewHolder(viewBinding.root) {
        fun bind(position: Int) {
            // Sub-group outage rows fill a different layout from group outages but handle title
            // and message the same way.
            val item = getItem(position) as SnapshotAccountErrorForSub
            val title = item.title
            val description = item.message

            viewBinding.apply {
                outageTitle.text = title
                outageDescriptionLabel.text = description
                outageTitle.contentDescription = title
                outageDescriptionLabel.contentDescription = description
            }
        }
    }

    inner class InvestAccountViewHolder(private val viewBinding: SnapshotAccountItemBinding) :
            RecyclerView.ViewHolder(viewBinding.root) {

        fun bind(position: Int) {
            // The investAccount inside the snapshot item supplies every field shown in this row.
            val snapshotAccount = getItem(position) as SnapshotAccountInvest
            val account = snapshotAccount.investAccount

            // Account nickname
            viewBinding.accountName.apply {
                text = account.accountNickName
                contentDescription = describeNickname(context, account.accountNickName) + " "
            }

            // Account number
            viewBinding.accountSubtitle.apply {
                text = account.getAccountNumber()
                // The spoken form comes from the encrypted number field, not the displayed text.
                // describeAccountNumber reads it digit by digit only when takeLastFour returns at
                // least four characters.
                var lastFour = AccountMasker.takeLastFour(account.accountNumberPvtEncrypt)
                contentDescription = describeAccountNumber(context, lastFour) + " "
            }

            // Account total value
            viewBinding.accountTitle.apply {
                // Closed accounts hide the value. Open accounts show the account_value_empty
                // placeholder when their info is outdated, and the display total otherwise.
                if (account.isClosed()) {
                    text = ""                    
                    visibility = View.GONE
                } else {
                    if (account.isAccountInfoOutdated()) {
                        text = viewBinding.accountTitle.resources.getString(R.string.account_value_empty)
                        visibility = View.VISIBLE
                    } else {
                        text = account.getAccountValueDisplayTotal()
                        visibility = View.VISIBLE
                    }                    
                }
            }

            // Account total value label
            viewBinding.accountValue.apply {
                if (account.isClosed()) {
                    text = ""
                    visibility = View.GONE
                } else {
                    visibility = View.VISIBLE
                    val value = viewBinding.accountValue.resources.getString(R.string.accountValue)
                    // The label resource is lowercased with the device's default locale before it
                    // is shown.
                    text = value.lowercase(Locale.getDefault())
                }
            }

            // Account status text
            viewBinding.accountStatus.apply {
                // The closed status is shown only for closed accounts. The text is cleared in the
                // other branch so a recycled row does not carry over a stale status.
                if (account.isClosed()) {
                    visibility = View.VISIBLE
                    text = viewBinding.accountStatus.resources.getString(R.string.display_account_closed)
                } else {
                    visibility = View.GONE
                    text = ""
                }

            }

            // Account item click listener
            viewBinding.root.setOnClickListener {
                // The tap passes the InvestAccount held by this row's item, captured when bind
                // ran.
                clickListener.onInvestAccountClick(snapshotAccount.investAccount)
            }
        }

    }

    inner class BankAccountViewHolder(private val viewBinding: SnapshotAccountItemBinding) :
            RecyclerView.ViewHolder(viewBinding.root) {

        fun bind(position: Int) {
            // Bank rows use the same layout fields as invest rows but take their text from the
            // Account domain model.
            val snapshotAccount = getItem(position) as SnapshotAccountBank
            val bankAccount = snapshotAccount.bankAccount

            // Account nickname
            viewBinding.accountName.apply {
                text = bankAccount.accountNickname
                contentDescription = describeNickname(context, bankAccount.accountNickname) + " "
            }

            // Account number, described by its last four digits
            viewBinding.accountSubtitle.apply {
                // The visible text is the masked number, while the spoken description is built
                // from the last four characters of the encrypted field.
                text = bankAccount.maskedAccountNumber
                contentDescription = describeAccountNumber(context,
                        AccountMasker.takeLastFour(bankAccount.accountNumberEncrypted)) + " "
            }



            // Account available balance
            viewBinding.accountTitle.apply {
                if (bankAccount.isClosed) {
                    text = ""
                    visibility = View.GONE
                } else {
                    // The balance is formatted first and the colour is picked from the resulting
                    // string. An amount whose formatted form contains a minus sign, such as
                    // -12.50, is coloured with textColorRed, and any other amount with
                    // textColorSpecialPrimary.
                    val decimal = bankAccount.availableBalanceAmount
                    val str = CurrencyFormatter.formatBigDecimal(decimal)
                    text = str
                    visibility = View.VISIBLE

                    if(str.contains("-")) {
                        setTextColor(HtmlUtils.resolveColorInt(context, com.dralevan.R.attr.textColorRed))
                    } else {
                        setTextColor(HtmlUtils.resolveColorInt(context, com.dralevan.R.attr.textColorSpecialPrimary))
                    }
                }
            }            

            // Available balance label
            viewBinding.accountValue.apply {
                if (bankAccount.isClosed) {
                    text = ""
                    visibility = View.GONE
                } else {
                    // first is the short label shown under the balance and second is its spoken
                    // description, both chosen by buildBalanceLabels from the snapshot's
                    // typeOfAccount and the account's accType.
                    val balanceLabels = buildBalanceLabels(resources, bankAccount, snapshotAccount.typeOfAccount)
                    text = balanceLabels.first
                    visibility = View.VISIBLE
                    contentDescription = balanceLabels.second
                }                
            }
            
            // Account status text
            viewBinding.accountStatus.apply {
                if (bankAccount.isClosed) {
                    visibility = View.VISIBLE
                    text = viewBinding.accountStatus.resources.getString(R.string.display_account_closed)
                } else {
                    visibility = View.GONE
                    text = ""
                }
            }

            // Account item click listener
            viewBinding.root.setOnClickListener {
                clickListener.onBankAccountClick(snapshotAccount.bankAccount)
            }
        }
    }    

    /**
     * Picks a visible label and spoken description for the balance. BANK_CD always gets the
     * current labels. BANK_SAVINGS gets the HELOC labels only when accType, uppercased in
     * Locale.US, equals AccountType2.MORTGAGE.type. BANK_IRA gets the current labels only when
     * accType matches AccountType2.CD.type. Every other combination, including checking, falls
     * back to the available labels.
     */
    private fun buildBalanceLabels(resources: Resources, account: Account,
                                   accountType: AccountType): Pair<String, String> {
        return when (accountType) {
            AccountType.BANK_CD -> {
                var title =  resources.getString(R.string.current)
                var titleDescription = resources.getString(R.string.current_balance)
                Pair(title, titleDescription)
            }
            AccountType.BANK_SAVINGS -> {
                // The infix or evaluates both comparisons. Money market and savings lead to the
                // same available labels as the else branch, so only the mortgage match changes the
                // result here.
                when {
                    (account.accType.uppercase(Locale.US) == AccountType2.MONEY_MARKET.type)
                            or (account.accType.uppercase(Locale.US) == AccountType2.SAVINGS.type) -> {
                        var title =  resources.getString(R.string.available)
                        var titleDescription = resources.getString(com.dralevan.R.string.available_balance)
                        Pair(title, titleDescription)
                    }
                    account.accType.uppercase(Locale.US) == AccountType2.MORTGAGE.type -> {
                        var title =  resources.getString(R.string.heloc_available)
                        var titleDescription = resources.getString(R.string.account_heloc_available_balance)
                        Pair(title, titleDescription)
                    }
                    else -> {
                        var title =  resources.getString(R.string.available)
                        var titleDescription = resources.getString(com.dralevan.R.string.available_balance)
                        Pair(title, titleDescription)
                    }
                }
            }
            // Uppercasing with Locale.US makes the match ignore the case of accType. For example,
            // a lower-case value equal to AccountType2.CD.type still picks the current labels.
            AccountType.BANK_IRA -> {
                when {
                    account.accType.uppercase(Locale.US) == AccountType2.SAVINGS.type -> {
                        var title =  resources.getString(R.string.available)
                        var titleDescription = resources.getString(com.dralevan.R.string.available_balance)
                        Pair(title, titleDescription)
                    }
                    account.accType.uppercase(Locale.US) == AccountType2.CD.type -> {
                        var title =  resources.getString(R.string.current)
                        var titleDescription = resources.getString(R.string.current_balance)
                        Pair(title, titleDescription)
                    }
                    else -> {
                        var title =  resources.getString(R.string.available)
                        var titleDescription = resources.getString(com.dralevan.R.string.available_balance)
                        Pair(title, titleDescription)
                    }
                }
            }
            else -> {
                var title =  resources.getString(R.string.available)
                var titleDescription = resources.getString(com.dralevan.R.string.available_balance)
                Pair(title, titleDescription)
            }
        }
    }    
}
