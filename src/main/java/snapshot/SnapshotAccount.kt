package snapshot

import app.account.display.AccountType3
import com.dralevan.lib.bank.accounts.domain.model.Account2
import com.dralevan.lib.bank.accounts.domain.model.InvestAccount
import java.math.BigDecimal

/**
 * One row of the snapshot's account list; itemType is the row's view type (AccountsAdapter).
 */
sealed class SnapshotAccount(val itemType: AccountType3)

/** The heading of a group (bank or investment accounts), with its total when there is one. */
class SnapshotAccountGroupHeader(
    val title: String,
    val totalBalance: BigDecimal?,
    val isOutage: Boolean,
) : SnapshotAccount(AccountType3.ACCOUNT_GROUP_HEADER)

/** The error row of a whole group. */
class SnapshotAccountErrorForGroup(val title: String, val message: String) :
    SnapshotAccount(AccountType3.ACCOUNT_ERROR_GROUP)

/** The error row of one account type within a group. */
class SnapshotAccountErrorForSub(val title: String, val message: String) :
    SnapshotAccount(AccountType3.ACCOUNT_ERROR_SUB)

/** The heading of one account type (checking, savings, self-directed, ...), with its quick task button. */
class SnapshotAccountSubHeader(
    val type: AccountType3,
    val totalBalance: BigDecimal?,
    val hasAccountProblem: Boolean,
    val numberOfAccounts: Int,
    val showQuickTaskActionBtn: Boolean = true,
    val showFullQuickTaskOptions: Boolean = false,
) : SnapshotAccount(AccountType3.ACCOUNT_SUB_HEADER)

/** A bank account row, shown under its account type. */
class SnapshotAccountBank(val bankAccount: Account2, val typeOfAccount: AccountType3) : SnapshotAccount(typeOfAccount)

/** An investment account row, shown under its account type. */
class SnapshotAccountInvest(val investAccount: InvestAccount, val typeOfAccount: AccountType3) : SnapshotAccount(typeOfAccount)

/** The link to the wealth overview; wealthType tells which text and target it has (20 or 21). */
class SnapshotAccountWealthOverview(val type: AccountType3, val wealthType: Int) : SnapshotAccount(type)

/** The wealth management offer for customers without wealth accounts. */
class SnapshotAccountWealthProspect(val type: AccountType3) : SnapshotAccount(type)
