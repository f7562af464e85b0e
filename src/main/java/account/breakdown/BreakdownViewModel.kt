/*
 * Builds the breakdown list from the open accounts in AccountsManager, with the investment section
 * first and then the bank section, each made of a header followed by one group item per account
 * type. Each group gets a sequential position from groupIndex. The chart data and totals are
 * derived from the group items only. Every change replaces state with a copy and posts it to
 * LiveData, while findGroupById and getTotals read back the most recently stored list.
 */
package account.breakdown

import android.content.Context
import android.content.res.Resources
import accounts.grouping.AccountGrouper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dralevan.MobileBanking.R
import com.dralevan.MobileBanking.managers.AccountsManager
import com.dralevan.lib.bank.accounts.domain.model.Account2
import com.dralevan.lib.bank.accounts.domain.model.InvestAccount
import java.math.BigDecimal
import java.math.BigInteger
import javax.inject.Inject
import app.account.display.AccountType3
import accounttype.AccountVariant
import kotlin.math.max

class BreakdownViewModel @Inject constructor(
    private val accountsManager: AccountsManager,
    private val dashboardHelper: AccountGrouper,
    private val resources: Resources
) : ViewModel() {

    /**
     * Incremented once per group as items are built. With two investment types and three bank
     * types, the investment groups get positions 0 and 1 and the bank groups get 2, 3 and 4.
     */
    private var groupIndex: Int = 0
    /**
     * Reset to false at the start of each build and then set if any investment group has outdated
     * data.
     */
    private var isInvestOutage: Boolean = false
    /**
     * Read into the bank header and into the combined outage flag.
     */
    private var isBankOutage: Boolean = false

    /**
     * Each update copies this value, so any field left out of copy keeps its previous contents.
     */
    private var state = BalanceBreakdownDataModel()
    private val stateLiveData = MutableLiveData(state)

    fun getState(): LiveData<BalanceBreakdownDataModel> = stateLiveData

    /**
     * Rebuilt from the stored list on every call and returns null when no group has that position.
     */
    fun findGroupById(id: Int): BreakdownAccountItem? = toAccountGroups(state.breakdownAccounts).find { it.position == id }

    /**
     * Positive balances are raised to at least 2% of the groups' sum, and zero or negative
     * balances give 0. With balances 10000, 100 and 0, the sum is 10100, the threshold is 202, and
     * the entries are 10000, 202 and 0. Colors are filled at the same index as their entry.
     */
    private fun createPieChartData(context: Context, groups: List<BreakdownAccountItem>, shouldIncludeDefaultMinimumValue: Boolean = true): com.github.mikephil.charting.data.PieData {
        val entries = mutableListOf<com.github.mikephil.charting.data.PieEntry>() // pie entries
        val colors = IntArray(groups.size) // pie entries colors

        val threshold = groups.calculateThreshold()

        groups.forEachIndexed { index, accountGroup ->
            val value = if (accountGroup.totalBalance.toDouble() > 0) max(accountGroup.totalBalance.toFloat(), threshold) else 0f
            entries.add(com.github.mikephil.charting.data.PieEntry(value, context.getString(accountGroup.accountType.titleResource)))
            colors[index] = accountGroup.accountType.colorResource
        }

        val dataSet = com.github.mikephil.charting.data.PieDataSet(entries, null)
        dataSet.M0(colors, context)

        // loadBreakdown keeps the default of true, while refreshPieData passes false.
        if (shouldIncludeDefaultMinimumValue) {
            dataSet.Z0(4f)
        }

        dataSet.J(false)
        return com.github.mikephil.charting.data.PieData(dataSet)
    }

    /**
     * Returns a list of [BreakdownAccountItem]s consisting of only
     * [BreakdownAccountItem.accountType]s with [AccountType3.ACCOUNT_SUB_HEADER] type.
     */
    private fun toAccountGroups(list: List<BalanceItem>): List<BreakdownAccountItem> {

        val result = mutableListOf<BreakdownAccountItem>()

        // Every ACCOUNT_SUB_HEADER item is assumed to be a BreakdownAccountItem; any other class
        // with that type makes the cast throw ClassCastException.
        val accountGroups = list.filter { it.type == AccountType3.ACCOUNT_SUB_HEADER }

        accountGroups.forEach {
            result.add(it as BreakdownAccountItem)
        }

        return result
    }

    /**
     * Rebuilds items only to recompute the chart and outage flag; breakdownAccounts keeps its
     * stored list, and groupIndex is not reset, so it keeps counting from its last value.
     */
    fun refreshPieData(context: Context) {
        val groups = toAccountGroups(buildAccountItems())
        val pieData = createPieChartData(context, groups, false)
        state = state.copy(
            pieData = pieData,
            isOutage = isBankOutage || isInvestOutage
        )
        stateLiveData.postValue(state)
    }

    fun loadBreakdown(context: Context) {
        // Positions restart at 0 and follow the same order in which createPieChartData adds
        // entries, so entry i and position i refer to the same group.
        groupIndex = 0 // create groups position index from 0
        // Must run before reading the outage flags, because it resets and recomputes
        // isInvestOutage.
        val breakdownAccounts = buildAccountItems()
        val isOutage = isBankOutage || isInvestOutage
        val groups = toAccountGroups(breakdownAccounts)
        state = state.copy(
            pieData = createPieChartData(context, groups),
            breakdownAccounts = breakdownAccounts,
            isOutage = isOutage
        )
        stateLiveData.postValue(state)
    }

    /**
     * @return  Triple<Int,BigDecimal,Boolean> containing the summary info (total number of accounts, total balance and weather there are investment account present in user accounts) for all account [BreakdownAccountItem]s.
     */
    fun getTotals(): Triple<Int, BigDecimal, Boolean> {
        // Sums over the stored groups only, so an outdated investment group adds its account count
        // but a balance of zero.
        var totalNumberOfAccount = 0
        var totalValue = BigDecimal(BigInteger.ZERO)
        var hasInvestments = false
        toAccountGroups(state.breakdownAccounts).forEach {
            totalNumberOfAccount += it.numberOfAccounts
            totalValue = totalValue.add(it.totalBalance)
            hasInvestments = hasInvestments || isInvestGroup(it)
        }
        return Triple(totalNumberOfAccount, totalValue, hasInvestments)
    }

    fun isInvestGroup(accountGroup: BreakdownAccountItem) = accountGroup.accountType.variant == AccountVariant.INVEST

    private fun buildAccountItems(): List<BalanceItem> {
        val items = mutableListOf<BalanceItem>()
        isInvestOutage = false

        // A null investment list skips the section, and closed accounts are dropped before
        // grouping.
        accountsManager.investAccounts?.filter { !it.isClosed() }?.let {
            items.addAll(buildInvestmentSections(it))
        }

        accountsManager.standardAccounts.filter { !it.isClosed }.let {
            items.addAll(buildBankSections(it))
        }

        return items
    }

    private fun buildBankSections(accounts: List<Account2>): List<BalanceItem> {
        val sections = mutableListOf<BalanceItem>()
        // No accounts means no header and no groups.
        if (accounts.isNotEmpty()) {
            sections.add(createBankAccountsHeader(accounts))
            dashboardHelper.groupBankByType(accounts).forEach { entry ->
                sections.add(createAccountGroup(entry.value, entry.key))
            }
        }
        return sections
    }

    private fun createBankAccountsHeader(accounts: List<Account2>): BalanceItem {
        val totalBalance = resources.getString(R.string.bank_accounts)

        return BreakdownAccountGroupHeader(
            title = totalBalance,
            totalBalance = if (dashboardHelper.countOpenAccounts(accounts) > 1) {
                dashboardHelper.sumBankBalances(accounts)
            } else {
                null
            },
            numberOfAccounts = accounts.size,
            isOutage = isBankOutage
        )
    }

    private fun createAccountGroup(accounts: List<Account2>, accountType: AccountType3): BalanceItem {
        val totalBalance = if (accounts.size >= 1) {
            dashboardHelper.sumBankBalances(accounts)
        } else {
            BigDecimal.ZERO
        }
        return BreakdownAccountItem(
            accountType = accountType,
            totalBalance = totalBalance,
            hasActiveAccounts = dashboardHelper.hasAccounts(accounts),
            numberOfAccounts = accounts.size,
            position = groupIndex++
        )
    }

    private fun buildInvestmentSections(investAccounts: List<InvestAccount>): List<BalanceItem> {
        val sections = mutableListOf<BalanceItem>()
        if (investAccounts.isNotEmpty()) {
            val header = createInvestmentsHeader(investAccounts)
            sections.add(header)
            dashboardHelper.groupInvestByType(investAccounts).forEach {
                sections.add(createInvestmentGroup(it.value, it.key))
            }
        }
        return sections
    }

    private fun createInvestmentsHeader(investAccounts: List<InvestAccount>): BreakdownAccountGroupHeader {
        val hasOutage = dashboardHelper.hasOutdatedInfo(investAccounts)
        return BreakdownAccountGroupHeader(
            title = resources.getString(R.string.investment_accounts),
            totalBalance = if (hasOutage || dashboardHelper.countOpenAccounts(investAccounts) <= 1) {
                null
            } else {
                // Returns total unless there is an outage or at most one account
                dashboardHelper.sumInvestBalances(investAccounts)
            },
            numberOfAccounts = investAccounts.size,
            isOutage = hasOutage
        )
    }

    private fun createInvestmentGroup(accounts: List<InvestAccount>, accountType: AccountType3): BalanceItem {
        // Any investment group with outdated data sets isInvestOutage.
        val hasOutage = dashboardHelper.hasOutdatedInfo(accounts)
        isInvestOutage = isInvestOutage || hasOutage

        // A group with outdated data reports zero, which also makes its pie entry 0.
        val totalBalance = if (!hasOutage && accounts.size >= 1) {
            dashboardHelper.sumInvestBalances(accounts)
        } else {
            BigDecimal.ZERO
        }

        return BreakdownAccountItem(
            accountType = accountType,
            totalBalance = totalBalance,
            hasActiveAccounts = dashboardHelper.hasAccounts(accounts),
            numberOfAccounts = accounts.size,
            position = groupIndex++,
            isOutage = hasOutage
        )
    }

    /**
     * An empty list gives 0; a sum of 5000 gives a threshold of 100.
     */
    private fun List<BreakdownAccountItem>.calculateThreshold(): Float {
        val actualSum = fold(BigDecimal(BigInteger.ZERO)) { acc, next -> acc.add(next.totalBalance) }

        val twoPercent = actualSum.toFloat() * 2 / 100

        return twoPercent
    }
}
