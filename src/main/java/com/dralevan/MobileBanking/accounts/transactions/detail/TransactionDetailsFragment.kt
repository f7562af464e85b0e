/*
 * Shows the details of one transaction on one account: onCreate reads both from the arguments
 * written by create and injects dependencies, then onCreateView builds the screen from them. The
 * screen is a fund availability list for check holds, detail rows for amount, type, dates, balance
 * and fee, and an optional link to check images. onViewCreated adds the early direct deposit
 * message and sends a page analytics event. Every view step reads the account and transaction
 * fields, so onCreate must have assigned them first.
 */
package com.dralevan.MobileBanking.accounts.transactions.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import app.assets.addFragment
import app.selveren.SelveRenFeatureFlags
import app.format.DateUtils2
import app.intent.IntentFactory2
import app.tracking2.AnalyticsTracker
import app.transactions2.TransactionPresenterImpl
import accounts.AccountLabelFormatter
import accounts.ResourceAccountTagger
import com.dralevan.MobileBanking.AllyBankApplication
import com.dralevan.MobileBanking.R
import com.dralevan.MobileBanking.accounts.transactions.detail.adapter.TransactionFundAvailabilityAdapter
import com.dralevan.MobileBanking.managers.TransactionManager
import com.dralevan.design.ui.base.BaseFragment
import com.dralevan.lib.bank.accounts.domain.model.Account2
import com.dralevan.lib.bank.accounts.domain.model.response.TransactionResponse
import com.dralevan.lib.bank.accounts.network.model.CheckHold
import com.dralevan.lib.featureflags.FeatureManager
import app.util3.CurrencyFormatter
import app.util3.HtmlUtils
import funds.FundAvailabilityItem
import java.math.BigDecimal
import javax.inject.Inject
import preferences.TransactionFilter
import app.bundle.BundleBuilder

class TransactionDetailsFragment : BaseFragment() {

    /**
     * Used to request check hold reasons, to look them up for held checks, and to build the check
     * images presenter; its subscriptions are cleared in onDestroyView.
     */
    @Inject
    lateinit var transactionManager: TransactionManager

    @Inject
    lateinit var isEarlyDirectDepositEnabledUseCase: SelveRenFeatureFlags

    /**
     * These are assigned in onCreate; if the arguments bundle is missing they stay unset and the
     * first read throws UninitializedPropertyAccessException.
     */
    private lateinit var account: Account2
    private lateinit var transactionResponse: TransactionResponse
    private lateinit var taggingPresenter: AccountLabelFormatter
    private lateinit var fundAvailAdapter: TransactionFundAvailabilityAdapter

    override val title: CharSequence
        get() = getString(R.string.accountdetails_transaction_details)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        activity?.invalidateOptionsMenu()
        (AllyBankApplication.getComponent() ?: error("AppComponent is not initialized")).inject(this)

        // Requested here, ahead of the getHoldReason lookups in buildFundAvailabilityItems that
        // run during onCreateView.
        transactionManager.loadCheckHoldReasons()

        // A bundle missing either key throws IllegalArgumentException; a null bundle skips both
        // assignments.
        arguments?.apply {
            account = getParcelable("account") ?: throw IllegalArgumentException("account == null")
            transactionResponse = (getParcelable<TransactionResponse>("transaction") ?: throw IllegalArgumentException("transaction == null"))
                .let {
                    // With the mock flag on, every transaction is copied with its code forced to
                    // the one addEddMessage tests for, so the message path can be shown on any
                    // transaction.
                    if (FeatureManager.isEarlyDirectDepositMockDataEnabled()) {
                        it.copy(code = "ZEDIR")
                    } else {
                        it
                    }
                }
        }
        taggingPresenter = ResourceAccountTagger(resources)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val layoutResId = R.layout.fragment_transaction_details
        val layout = inflater.inflate(layoutResId, container, false)

        layout.findViewById<RecyclerView>(R.id.recyclerview_transaction_fund_availability)
            .also { recyclerView ->
                recyclerView.addItemDecoration(
                    DividerItemDecoration(
                        layout.context, DividerItemDecoration.VERTICAL,
                    )
                )
                // onCreateView can run again for the same fragment instance (for example when
                // returning from the back stack), so the existing adapter and its items are reused
                // rather than replaced.
                if (!::fundAvailAdapter.isInitialized) {
                    fundAvailAdapter = TransactionFundAvailabilityAdapter(layout.context, emptyList())
                }
                recyclerView.adapter = fundAvailAdapter
            }

        // bindFundAvailability writes into fundAvailAdapter, so it must run after the adapter
        // block above.
        val fundAvailLayout = layout.findViewById<View>(R.id.fund_availability_layout)
        bindFundAvailability(fundAvailLayout)

        val detailsContainer = layout.findViewById<LinearLayout>(R.id.transaction_details_container)
        populateDetails(layout, detailsContainer)

        return layout
    }

    override fun onDestroyView() {
        transactionManager.clearSubscriptions()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        addEddMessage(view)
        AnalyticsTracker.getInstance().trackState(
            taggingPresenter.formatAccountName(account),
            "Transaction Details",
            ""
        )
    }

    private fun addEddMessage(view: View) {
        // Both conditions must hold; a matching code with the flag off hides both texts.
        val isEddTransaction = transactionResponse.code == "ZEDIR"
        val isGotPaidEarlyMessageEnabled = isEddTransaction && isEarlyDirectDepositEnabledUseCase.isEarlyDirectDepositEnabled()

        val gotPaidEarlyText = view.findViewById<TextView>(R.id.edd_got_paid_early_text)
        val learnMoreText = view.findViewById<TextView>(R.id.edd_learn_more_text)

        // Visibility is set explicitly in both cases, so the layout's defaults never decide it.
        gotPaidEarlyText.isVisible = isGotPaidEarlyMessageEnabled
        learnMoreText.isVisible = isGotPaidEarlyMessageEnabled

        if (isGotPaidEarlyMessageEnabled) {
            learnMoreText.setOnClickListener {
                // When createIntent returns null no activity starts, but the tap is still tracked.
                IntentFactory2.createIntent(22)?.let { startActivity(it) }
                AnalyticsTracker.getInstance().trackActionOnPage(
                    taggingPresenter.formatAccountName(account),
                    "Transaction Details",
                    "",
                    "Learn More about Early Direct Deposit"
                )
            }
        }
    }

    /**
     * Builds the title and the detail rows in display order. A divider is added first and each row
     * adds its own trailing divider, so every row is enclosed between dividers.
     */
    private fun populateDetails(layout: View, container: LinearLayout) {
        val context = container.context
        addDividerTo(container)

        val title = layout.findViewById<TextView>(R.id.transaction_details_title)
        val isPending = transactionResponse.status == TransactionResponse.Status.PENDING
        val isDeposit = transactionResponse.type == TransactionResponse.TransactionType.DEPOSIT

        // Pending deposits get a fixed title and a visible explanatory description; all other
        // transactions get a described title with extra bottom padding.
        if (isPending && isDeposit) {
            title.text = getString(R.string.accountdetails_transactions_deposited_check)
            val depositDesc = layout.findViewById<View>(R.id.transaction_details_pending_deposit_desciption)
            depositDesc.visibility = View.VISIBLE
        } else {
            val margin = context.resources.getDimensionPixelOffset(R.dimen.margin_padding_small)
            title.setPadding(title.paddingLeft, title.paddingTop, title.paddingRight, margin)
            title.text = TransactionFilter.describe(transactionResponse)
        }

        val amount = CurrencyFormatter.formatBigDecimal(transactionResponse.amount)
        val type: String
        val amountDesc: String?
        if (amount.contains('-')) {
            type = getString(R.string.transaction_type_withdraw)
            val amountMinusDesc = getString(R.string.amount_minus)
            amountDesc = "$amountMinusDesc $amount"
        } else {
            type = getString(R.string.transaction_type_deposit)
            amountDesc = null
        }
        addLeftRightRow(container, getString(R.string.amount), amount, amountDesc)
        addLeftRightRow(container, getString(R.string.transaction_detail_type), type)

        // Pending deposits show a transaction date from effectiveDate, or the pending text if it
        // is null. Other pending transactions show the pending text for both post date and post
        // balance.
        if (isPending) {
            if (isDeposit) {
                val label = getString(R.string.transaction_detail_transaction_date)
                val date = if (transactionResponse.effectiveDate == null) {
                    getString(R.string.transaction_detail_pending)
                } else {
                    formatDate2(transactionResponse.effectiveDate!!)
                }
                addLeftRightRow(container, label, date)
            } else {
                val postDateLabel = getString(R.string.transaction_detail_post_date)
                val postBalanceLabel = getString(R.string.transaction_detail_post_balance)
                val balance = getString(R.string.transaction_detail_pending)
                addLeftRightRow(container, postDateLabel, balance)
                addLeftRightRow(container, postBalanceLabel, balance)
            }
        } else {
            // For posted transactions each row appears only when its value is non-null; a missing
            // posting date or balance omits that row.
            transactionResponse.postingDate?.let {
                addLeftRightRow(container, getString(R.string.transaction_detail_post_date), formatDate2(it))
            }
            transactionResponse.balance?.let {
                addLeftRightRow(container, getString(R.string.transaction_detail_post_balance), CurrencyFormatter.formatBigDecimal(it))
            }
        }

        transactionResponse.transferNowFee?.also {
            // Only a strictly positive fee adds a row; zero or a negative fee is skipped.
            if (it > BigDecimal.ZERO) {
                addLeftRightRow(container, getString(R.string.transaction_detail_fee), CurrencyFormatter.formatBigDecimal(it))
            }
        }

        if (transactionResponse.checkTransactionIndicator) {
            val viewImagesText = getString(R.string.transaction_detail_view_images)
            addNavigationRow(container, viewImagesText) {
                val fragment = TransactionDetailsCheckImagesFragment.newInstance(
                    account,
                    transactionResponse,
                    TransactionPresenterImpl(transactionManager),
                )
                addFragment(fragment, true)
            }
        }
    }

    /**
     * Parses an ISO date string and formats it with the month name spelled out, the day without a
     * leading zero and a four-digit year.
     */
    private fun formatDate2(isoDate: String): String {
        val outFormat = "MMMM d, yyyy"
        return DateUtils2.formatDate(DateUtils2.parseIsoDate(isoDate), outFormat)
    }

    /**
     * The row is inflated against the container without attaching it, so the container's layout
     * params apply, then it is added by hand. right defaults to empty text; rightDesc replaces the
     * content description only when given.
     */
    private fun addLeftRightRow(layout: LinearLayout, left: String, right: String = "", rightDesc: String? = null) {
        val context = layout.context
        val inflater = LayoutInflater.from(context)
        val row = inflater.inflate(R.layout.listitem_simple_left_right_text, layout, false)
        val leftText = row.findViewById<TextView>(R.id.left_text)
        leftText.text = left
        val rightText = row.findViewById<TextView>(R.id.right_text)
        rightText.text = right
        if (rightDesc != null) {
            rightText.contentDescription = rightDesc
        }
        layout.addView(row)
        addDividerTo(layout)
    }

    /**
     * Same row layout as addLeftRightRow, but only the left text is set. It takes the theme's link
     * colour and runs action when tapped.
     */
    private fun addNavigationRow(layout: LinearLayout, text: String, action: () -> Unit) {
        val context = layout.context
        val inflater = LayoutInflater.from(context)
        val row = inflater.inflate(R.layout.listitem_simple_left_right_text, layout, false)
        val leftText = row.findViewById<TextView>(R.id.left_text)
        leftText.text = text
        val color = HtmlUtils.resolveColorInt(leftText.context, R.attr.textColorLink)
        leftText.setTextColor(color)
        leftText.setOnClickListener { action() }
        layout.addView(row)
        addDividerTo(layout)
    }

    private fun addDividerTo(layout: LinearLayout) {
        val context = layout.context
        val inflater = LayoutInflater.from(context)
        layout.addView(
            inflater.inflate(
                R.layout.list_divider_vertical,
                layout,
                false,
            )
        )
    }

    /**
     * Adds one DEFAULT item per (dayCount, amount) pair, labelled with the business-days plural.
     * For example, dayCount 2 selects the quantity string for 2 and formats 2 into it.
     */
    private fun buildFundAvailabilityItems(checkHold: CheckHold): List<FundAvailabilityItem> {
        val items = mutableListOf<FundAvailabilityItem>()

        val fundsAvailabilityList = checkHold.fundsAvailabilityList
        fundsAvailabilityList.forEach { (dayCount, amount) ->
            val availAmountPlural = resources.getQuantityString(R.plurals.x_business_days, dayCount, dayCount)
            val availAmountValue = CurrencyFormatter.formatDollars(amount)
            items.add(
                FundAvailabilityItem(
                    availAmountPlural,
                    availAmountValue,
                    FundAvailabilityItem.Type.DEFAULT,
                )
            )
        }

        // A hold reason found by the manager adds two items: the hold type, then its description
        // as a DESCRIPTION item. Otherwise a non-empty raw holdReason adds one item; with neither,
        // no reason item is added.
        val holdReason = transactionManager.getHoldReason(checkHold.holdCode)
        if (holdReason != null) {
            items.add(
                FundAvailabilityItem(
                    getString(R.string.hold_reason),
                    holdReason.holdType,
                    FundAvailabilityItem.Type.DEFAULT,
                )
            )
            items.add(
                FundAvailabilityItem(
                    holdReason.holdDescription,
                    "",
                    FundAvailabilityItem.Type.DESCRIPTION,
                )
            )
        } else if (checkHold.holdReason.isNotEmpty()) {
            items.add(
                FundAvailabilityItem(
                    getString(R.string.hold_reason),
                    checkHold.holdReason,
                    FundAvailabilityItem.Type.DEFAULT,
                )
            )
        }
        return items
    }

    /**
     * Only a transaction with a checkHold fills the list and makes the section visible; without
     * one the section keeps its inflated visibility and the adapter keeps its previous items.
     */
    private fun bindFundAvailability(fundAvailLayout: View) {
        transactionResponse.checkHold?.also {
            val items = buildFundAvailabilityItems(it)

            fundAvailAdapter.setItems(items)
            fundAvailAdapter.notifyDataSetChanged()

            fundAvailLayout.visibility = View.VISIBLE
        }
    }

    companion object {
        @JvmStatic
        fun create(account: Account2, transactionResponse: TransactionResponse): TransactionDetailsFragment {
            val fragment = TransactionDetailsFragment()
            fragment.arguments = BundleBuilder.build(
                "account" to account,
                "transaction" to transactionResponse,
            )
            return fragment
        }
    }
}
