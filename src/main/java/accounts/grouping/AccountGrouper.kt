/*
 * Groups, orders, counts and totals bank and investment accounts, and the class holds no state
 * between calls. groupBankByType and groupInvestByType put accounts into buckets by type, then
 * pass each bucket to a sort method. Each sort method first splits open from closed accounts with
 * partitionBankByClosed or partitionInvestByClosed and places the open ones first. It then orders
 * each half by sub-type, plan or balance. The result maps are LinkedHashMaps filled in a fixed
 * order with only non-empty groups, so iterating a result gives the display order of the groups.
 */
package accounts.grouping

import com.dralevan.lib.bank.accounts.domain.model.Account2 as BankAccount
import com.dralevan.lib.bank.accounts.domain.model.InvestAccount
import com.dralevan.lib.bank.accounts.domain.model.accountaccess.InvestAccountType
import app.account.display.AccountType3 as AccountGroupType
import app.account.display.AccountType2 as BankAccountType
import app.account.display.RetirementPlanType as IraPlan
import java.math.BigDecimal
import java.util.Locale

class AccountGrouper {

    /**
     * Sums open accounts from both lists; a closed account in either list is left out by
     * isClosedAccount.
     */
    fun countAllAccounts(bankInternalAccounts: List<BankAccount>, investAccounts: List<InvestAccount>): Int {
        return countOpenAccounts(bankInternalAccounts) + countOpenAccounts(investAccounts)
    }

    fun hasRetirementAccount(accounts: List<BankAccount>): Boolean {
        // Checks the flag on every account, closed ones included; an empty list gives false.
        return accounts.any { it.retirementIndicator }
    }

    /**
     * Closed accounts are checked too; an empty list gives false.
     */
    fun hasOutdatedInfo(accounts: List<InvestAccount>): Boolean {
        return accounts.any { it.isAccountInfoOutdated() }
    }

    fun <T : Any> hasAccounts(accounts: List<T>): Boolean {
        // For element types other than BankAccount or InvestAccount, isClosedAccount returns
        // false, so any non-empty list of such elements gives true.
        return countOpenAccounts(accounts) >= 1
    }

    /**
     * Counts the elements left after dropping closed ones; for unrecognised element types this is
     * the full list size.
     */
    fun <T : Any> countOpenAccounts(accounts: List<T>): Int {
        return accounts.filterNot { isClosedAccount(it) }.size
    }

    /**
     * A null list gives zero. CD accounts add balance, while checking, savings, money market and
     * IRA accounts add availableBalanceAmount. Mortgage and unknown types add nothing. Example: an
     * open CD with balance 100, an open checking account with available amount 50 and a closed
     * savings account give 150.
     */
    fun sumBankBalances(accounts: List<BankAccount>?): BigDecimal {
        var sum = BigDecimal(0)

        // Closed accounts are removed before anything is added. accType is uppercased with
        // Locale.US before it is compared.
        accounts?.filterNot { it.isClosed }?.forEach { account ->
            sum = sum.add(
                when (account.accType.uppercase(Locale.US)) {
                    BankAccountType.CD.type -> account.balance
                    BankAccountType.CHECKING.type, BankAccountType.SAVINGS.type, BankAccountType.MONEY_MARKET.type, BankAccountType.IRA.type -> account.availableBalanceAmount
                    BankAccountType.MORTGAGE.type -> BigDecimal.ZERO
                    else -> BigDecimal.ZERO
                }
            )
        }

        return sum
    }

    fun sumInvestBalances(accounts: List<InvestAccount>?): BigDecimal {
        var sum = BigDecimal(0)
        // Closed accounts are skipped. A null account value hits return@forEach, which ends only
        // that element's lambda and not the whole function, so that account adds nothing.
        accounts?.filterNot { it.isClosed() }?.forEach {
            sum = sum.add(
                it.getAccountValueAsBigDecimal() ?: return@forEach
            )
        }
        return sum
    }

    /**
     * Decides by runtime type, so any value that is neither a BankAccount nor an InvestAccount
     * counts as open.
     */
    fun <T> isClosedAccount(account: T): Boolean {
        return when (account) {
            is BankAccount -> account.isClosed
            is InvestAccount -> account.isClosed()
            else -> false
        }
    }

    /**
     * All open accounts come before all closed ones, and each half is ordered by
     * sortSavingsByType. For example, a closed money market account comes after an open mortgage
     * account.
     */
    fun sortSavingsAccounts(savingsAccounts: List<BankAccount>): List<BankAccount> {
        val sortedSavingAccounts = mutableListOf<BankAccount>()
        val (savingsAccountsNotClosed, savingsAccountsClosed) = partitionBankByClosed(savingsAccounts)

        sortedSavingAccounts.addAll(sortSavingsByType(savingsAccountsNotClosed))
        sortedSavingAccounts.addAll(sortSavingsByType(savingsAccountsClosed))

        return sortedSavingAccounts
    }

    /**
     * Orders the accounts as money market, then savings, then mortgage, then any other type.
     * Accounts within each bucket keep their input order.
     */
    fun sortSavingsByType(savingsAccounts: List<BankAccount>): List<BankAccount> {
        val savingsMoneyMarketAccounts = mutableListOf<BankAccount>()
        val savingsSavingsAccounts = mutableListOf<BankAccount>()
        val savingsMortgageAccounts = mutableListOf<BankAccount>()
        val savingsUnrecognizedAccounts = mutableListOf<BankAccount>()
        savingsAccounts.forEach { account ->
            when (account.accType.uppercase(Locale.US)) {
                BankAccountType.MONEY_MARKET.type -> savingsMoneyMarketAccounts.add(account)
                BankAccountType.SAVINGS.type -> savingsSavingsAccounts.add(account)
                BankAccountType.MORTGAGE.type -> savingsMortgageAccounts.add(account)
                else -> savingsUnrecognizedAccounts.add(account)
            }
        }
        val sortedSavings = mutableListOf<BankAccount>()
        sortedSavings.addAll(savingsMoneyMarketAccounts)
        sortedSavings.addAll(savingsSavingsAccounts)
        sortedSavings.addAll(savingsMortgageAccounts)
        sortedSavings.addAll(savingsUnrecognizedAccounts)
        return sortedSavings
    }

    /**
     * Only moves closed accounts after open ones; otherwise the input order is kept.
     */
    fun sortCheckingAccounts(checkingAccounts: List<BankAccount>): List<BankAccount> {
        val sortedChecking = mutableListOf<BankAccount>()
        val (checkingNotClosed, checkingClosed) = partitionBankByClosed(checkingAccounts)
        sortedChecking.addAll(checkingNotClosed)
        sortedChecking.addAll(checkingClosed)
        return sortedChecking
    }

    /**
     * Only the open CDs are ordered by balance; closed CDs follow in their input order.
     */
    fun sortCdAccounts(cdAccounts: List<BankAccount>): List<BankAccount> {
        val sortedCd = mutableListOf<BankAccount>()
        val (cdNotClosed, cdClosed) = partitionBankByClosed(cdAccounts)
        sortedCd.addAll(sortByBalanceDescending(cdNotClosed))
        sortedCd.addAll(cdClosed)
        return sortedCd
    }

    /**
     * Open accounts come first, then closed ones, each half ordered by sortIraByType.
     */
    fun sortIraAccounts(iraAccounts: List<BankAccount>): List<BankAccount> {
        val sortedIraAccounts = mutableListOf<BankAccount>()
        val (iraAccountsNotClosed, iraAccountsClosed) = partitionBankByClosed(iraAccounts)
        sortedIraAccounts.addAll(sortIraByType(iraAccountsNotClosed))
        sortedIraAccounts.addAll(sortIraByType(iraAccountsClosed))
        return sortedIraAccounts
    }

    /**
     * Savings accounts come first, then CDs, each ordered by plan. Accounts of any other type
     * follow without plan ordering. Accounts that groupBankByType placed here from the IRA type
     * land in that last bucket.
     */
    fun sortIraByType(iraAccounts: List<BankAccount>): List<BankAccount> {
        val iraSavingsAccounts = mutableListOf<BankAccount>()
        val iraCdAccounts = mutableListOf<BankAccount>()
        val iraUnrecognizedAccounts = mutableListOf<BankAccount>()
        iraAccounts.forEach { account ->
            when (account.accType.uppercase(Locale.US)) {
                BankAccountType.SAVINGS.type -> iraSavingsAccounts.add(account)
                BankAccountType.CD.type -> iraCdAccounts.add(account)
                else -> iraUnrecognizedAccounts.add(account)
            }
        }
        val sortedIra = mutableListOf<BankAccount>()
        sortedIra.addAll(sortIraByPlan(iraSavingsAccounts))
        sortedIra.addAll(sortIraByPlan(iraCdAccounts))
        sortedIra.addAll(iraUnrecognizedAccounts)
        return sortedIra
    }

    /**
     * retirementPlanId is lowercased with Locale.US before it is matched against the IraPlan
     * values. An id that matches none of them falls into the last bucket, which keeps input order.
     */
    fun sortIraByPlan(iraAccounts: List<BankAccount>): List<BankAccount> {
        // SEP > ROTH > TRADITIONAL > others
        val sortedIraAccountsWithPlanId = mutableListOf<BankAccount>()
        val iraAccountsSepPlan = mutableListOf<BankAccount>()
        val iraAccountsRothPlan = mutableListOf<BankAccount>()
        val iraAccountsTradPlan = mutableListOf<BankAccount>()
        val iraAccountsNullPlan = mutableListOf<BankAccount>()
        iraAccounts.forEach { account ->
            when (account.retirementPlanId.lowercase(Locale.US)) {
                IraPlan.SEP.value -> iraAccountsSepPlan.add(account)
                IraPlan.ROTH.value -> iraAccountsRothPlan.add(account)
                IraPlan.TRADITIONAL.value -> iraAccountsTradPlan.add(account)
                else -> iraAccountsNullPlan.add(account)
            }
        }
        sortedIraAccountsWithPlanId.addAll(iraAccountsSepPlan)
        sortedIraAccountsWithPlanId.addAll(iraAccountsRothPlan)
        sortedIraAccountsWithPlanId.addAll(iraAccountsTradPlan)
        sortedIraAccountsWithPlanId.addAll(iraAccountsNullPlan)
        return sortedIraAccountsWithPlanId
    }

    /**
     * Open accounts come first and closed ones after, with input order kept in each half.
     */
    fun sortInvestAccounts(investAccounts: List<InvestAccount>): List<InvestAccount> {
        val sortedInvestAccounts = mutableListOf<InvestAccount>()
        val (investAccountsNotClosed, investAccountsClosed) = partitionInvestByClosed(investAccounts)
        sortedInvestAccounts.addAll(investAccountsNotClosed)
        sortedInvestAccounts.addAll(investAccountsClosed)
        return sortedInvestAccounts
    }

    /**
     * groupBy uses the raw accType, so keys that differ only in case stay separate, but each key
     * is uppercased before matching. Because of that, both keys fill the same list, in order of
     * each key's first appearance. Money market and mortgage accounts join the savings group.
     * Savings and CD accounts with retirementIndicator set are sent to the IRA group. Example: a
     * savings account with retirementIndicator true ends up under BANK_IRA, in its savings bucket.
     * Accounts of unknown types are dropped.
     */
    fun groupBankByType(bankInternalAccounts: List<BankAccount>): Map<AccountGroupType, List<BankAccount>> {
        val groupedAccountsHashMap = LinkedHashMap<AccountGroupType, List<BankAccount>>()
        val checkingList = mutableListOf<BankAccount>()
        val savingsList = mutableListOf<BankAccount>()
        val cdList = mutableListOf<BankAccount>()
        val iraList = mutableListOf<BankAccount>()

        val bankAccountsTyped = bankInternalAccounts.groupBy { it.accType }
        bankAccountsTyped.forEach { mapEntry ->
            when (mapEntry.key.uppercase(Locale.US)) {
                BankAccountType.CHECKING.type -> checkingList.addAll(mapEntry.value)
                BankAccountType.MONEY_MARKET.type -> savingsList.addAll(mapEntry.value)
                BankAccountType.SAVINGS.type -> mapEntry.value.partition {
                    it.retirementIndicator
                }.let { (ira, savings) ->
                    iraList.addAll(ira)
                    savingsList.addAll(savings)
                }
                BankAccountType.MORTGAGE.type -> savingsList.addAll(mapEntry.value)
                BankAccountType.CD.type -> mapEntry.value.partition {
                    it.retirementIndicator
                }.let { (ira, cd) ->
                    iraList.addAll(ira)
                    cdList.addAll(cd)
                }
                BankAccountType.IRA.type -> iraList.addAll(mapEntry.value)
                else -> { } // nothing

            }
        }

        // The insertion order here fixes the map's iteration order: checking, savings, CD, IRA.
        // Empty groups get no key.
        if (checkingList.isNotEmpty())
            groupedAccountsHashMap[AccountGroupType.BANK_CHECKING] = sortCheckingAccounts(checkingList)
        if (savingsList.isNotEmpty())
            groupedAccountsHashMap[AccountGroupType.BANK_SAVINGS] = sortSavingsAccounts(savingsList)
        if (cdList.isNotEmpty())
            groupedAccountsHashMap[AccountGroupType.BANK_CD] = sortCdAccounts(cdList)
        if (iraList.isNotEmpty())
            groupedAccountsHashMap[AccountGroupType.BANK_IRA] = sortIraAccounts(iraList)

        return groupedAccountsHashMap
    }

    /**
     * Buckets accounts by getInvestAccountType; any other type is dropped and appears in no group.
     */
    fun groupInvestByType(investAccounts: List<InvestAccount>): Map<AccountGroupType, List<InvestAccount>> {
        val groupedAccountsHashMap = LinkedHashMap<AccountGroupType, List<InvestAccount>>()
        val selfDirectList = mutableListOf<InvestAccount>()
        val roboList = mutableListOf<InvestAccount>()
        val wealthList = mutableListOf<InvestAccount>()

        val investAccountsTyped = investAccounts.groupBy { it.getInvestAccountType() }
        investAccountsTyped.forEach { mapEntry ->
            when (mapEntry.key) {
                InvestAccountType.SELF_DIRECTED -> selfDirectList.addAll(mapEntry.value)
                InvestAccountType.ROBO_PORTFOLIO -> roboList.addAll(mapEntry.value)
                InvestAccountType.WEALTH -> wealthList.addAll(mapEntry.value)
                else -> { }
            }
        }

        // The insertion order, wealth then self-directed then robo, sets the map's iteration order
        // and differs from the order of the branches above.
        if (wealthList.isNotEmpty())
            groupedAccountsHashMap[AccountGroupType.INVEST_WEALTH] = sortInvestAccounts(wealthList)
        if (selfDirectList.isNotEmpty())
            groupedAccountsHashMap[AccountGroupType.INVEST_SELF_DIRECTED] = sortInvestAccounts(selfDirectList)
        if (roboList.isNotEmpty())
            groupedAccountsHashMap[AccountGroupType.INVEST_ROBO_PORTFOLIO] = sortInvestAccounts(roboList)

        return groupedAccountsHashMap
    }

    /**
     * The first list holds the open accounts and the second the closed ones, both keeping input
     * order.
     */
    fun partitionInvestByClosed(accounts: List<InvestAccount>): Pair<List<InvestAccount>, List<InvestAccount>> {
        val aList = mutableListOf<InvestAccount>()
        val bList = mutableListOf<InvestAccount>()

        accounts.forEach {
            if (!it.isClosed()) {
                aList.add(it)
            } else {
                bList.add(it)
            }
        }

        return Pair(aList, bList)
    }

    /**
     * Same split as for investment accounts: the first list holds the open accounts and the second
     * the closed ones.
     */
    fun partitionBankByClosed(accounts: List<BankAccount>): Pair<List<BankAccount>, List<BankAccount>> {
        val aList = mutableListOf<BankAccount>()
        val bList = mutableListOf<BankAccount>()

        accounts.forEach {
            if (!it.isClosed) {
                aList.add(it)
            } else {
                bList.add(it)
            }
        }

        return Pair(aList, bList)
    }

    /**
     * sortedWith is a stable sort that returns a new list, so accounts with equal balances keep
     * their input order.
     */
    fun sortByBalanceDescending(accounts: List<BankAccount>): List<BankAccount> {
        return accounts.sortedWith(BalanceDescendingComparator())
    }

    /**
     * Sort by balance, highest first.
     */
    class BalanceDescendingComparator<T> : Comparator<T> {
        /**
         * The arguments are passed to compareValues in swapped order, so the larger balance sorts
         * first. Example: for balances 10 and 20, compare(account10, account20) gives
         * compareValues(20, 10), which is positive, so account10 goes after account20.
         */
        override fun compare(left: T, right: T): Int {
            return compareValues((right as BankAccount).balance, (left as BankAccount).balance)
        }
    }
}
