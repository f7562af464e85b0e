/*
 * Turns AfgAccount records into the app's Account2 and InvestAccount models, and adds two helpers:
 * a filter that drops wealth accounts from an investment list, and a check for managed account
 * types. toAccountModel copies fields one by one through Account2 setters. It passes any stk
 * summary list to the private addStkSummaries, which folds it into one StkSummary on the same
 * Account2.
 */
package app.account.support

import app.invest.account.InvestmentAccountInfo
import accounts.model.RetirementPlan
import com.dralevan.lib.bank.accounts.domain.model.Account2
import com.dralevan.lib.bank.accounts.domain.model.InvestAccount
import com.dralevan.lib.bank.accounts.domain.model.accountaccess.AfgAccount
import com.dralevan.lib.bank.accounts.domain.model.accountaccess.AfgStkSummary
import com.dralevan.lib.bank.accounts.domain.model.accountaccess.InvestAccountType
import com.dralevan.lib.bank.accounts.domain.model.response.BoosterSummary
import com.dralevan.lib.bank.accounts.domain.model.response.BucketSummary
import com.dralevan.lib.bank.accounts.domain.model.response.StkSummary

// Wealth accounts are only kept when they are allowed to be shown.
internal fun List<InvestmentAccountInfo>?.filterWealthAccounts(
    shouldShowWealth: Boolean,
): List<InvestmentAccountInfo>? {
    // Showing wealth returns the receiver untouched, null included. Otherwise a null list stays
    // null, and only entries whose accountType value differs from WEALTH's are kept, in their
    // original order.
    return if (shouldShowWealth) {
        this
    } else {
        this?.filter { it.accountType?.value != InvestAccountType.WEALTH.value }
    }
}

internal fun AfgAccount.isManagedAccount(): Boolean {
    // Each type is compared without regard to letter case; a null type matches none of the three
    // and gives false.
    return InvestAccountType.ROBO_PORTFOLIO.value.equals(this.type, ignoreCase = true) ||
        InvestAccountType.SELF_DIRECTED.value.equals(this.type, ignoreCase = true) ||
        InvestAccountType.WEALTH.value.equals(this.type, ignoreCase = true)
}

internal fun AfgAccount.toAccountModel(): Account2 {
    return Account2().apply {
        setAccountStatus(this@toAccountModel.status)
        setAccountId(this@toAccountModel.id)
        setAccountType(this@toAccountModel.type)
        setAccountNumberEncrypted(this@toAccountModel.accountNumber)
        // The name is used only when the nickname is null, not when it is empty.
        setAccountNickname(this@toAccountModel.nickName ?: this@toAccountModel.name)
        setBankName(this@toAccountModel.institution)
        setRoutingNumber(this@toAccountModel.routingNumber)
        setAccountClosingDate(this@toAccountModel.closeDate)
        setAccountOpeningDate(this@toAccountModel.openDate)
        setProductId(this@toAccountModel.productId)
        setOwnershipType(this@toAccountModel.ownershipType)
        setProductDescription(this@toAccountModel.productDescription)
        setCurrentBalanceEncrypted(this@toAccountModel.balance?.current)
        setAvailableBalanceEncrypted(this@toAccountModel.balance?.available)
        setMaxWithdrawalAmount(this@toAccountModel.balance?.available)
        setApy(this@toAccountModel.interest?.apy.toString())
        // Comparing with true turns a missing indicator block or flag into false, while the
        // retirement flag below is passed through and may stay null.
        setTransferFromIndicator(this@toAccountModel.indicator?.transferFrom == true)
        setTransferToIndicator(this@toAccountModel.indicator?.transferTo == true)
        setExternalAccountIndicator(this@toAccountModel.indicator?.external == true)
        setRetirementIndicator(this@toAccountModel.indicator?.retirement)
        setSpeed(this@toAccountModel.meta?.depositTransferQualifyingSpeed)
        setCdTermDescription(this@toAccountModel.meta?.cdTerm)
        // A RetirementPlan is built even when meta is null, and then holds three nulls.
        setRetirementPlan(
            RetirementPlan(
                this@toAccountModel.meta?.retirementPlanId,
                this@toAccountModel.meta?.retirementPlanType,
                this@toAccountModel.meta?.retirementPlanNumber,
            ),
        )
        // Without an stk summary list, setStkSummary is never called, so the Account2 keeps
        // whatever it starts with.
        this@toAccountModel.meta?.stkSummary?.let { stkSummaries -> addStkSummaries(stkSummaries, this) }
        setLastUpdated(this@toAccountModel.lastUpdated)
    }
}

internal fun AfgAccount.toInvestAccount(): InvestAccount {
    val displayName = this.nickName ?: this.name
    val availableBalance = this.value?.cash.toString()
    val currentBalance = this.value?.total.toString()
    val transferToAccount = this.indicator?.transferTo == true
    val transferFromAccount = this.indicator?.transferFrom == true
    // Current balance comes from the total value and available funds from cash; transfer flags are
    // false when indicators are missing.
    return InvestAccount(
        this.id,
        displayName,
        this.type,
        this.accountNumber,
        currentBalance,
        this.status,
        transferToAccount,
        transferFromAccount,
        availableFunds = availableBalance,
        lastUpdated = lastUpdated
    )
}

private fun addStkSummaries(stkSummaries: List<AfgStkSummary>, account: Account2) {
    val boosters = mutableListOf<BoosterSummary>()
    var bucketSummary: BucketSummary? = null

    // Each BUCKET entry replaces the previous bucket, so the last one wins; every other entry
    // becomes a booster in input order. For example, BUCKET 3, X, BUCKET 5 gives bucket count 5
    // and one booster X. An empty list gives a null bucket and no boosters.
    stkSummaries.forEach { stkSummary ->
        if (stkSummary.type == "BUCKET") {
            bucketSummary = BucketSummary(stkSummary.count)
        } else {
            boosters.add(BoosterSummary(stkSummary.type, stkSummary.status, stkSummary.count))
        }
    }

    val apiStkSummary = StkSummary(bucketSummary, boosters)
    account.setStkSummary(apiStkSummary)
}
