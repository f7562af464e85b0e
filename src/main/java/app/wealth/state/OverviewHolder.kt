/*
 * Gathers the inputs of a wealth overview: relationship status, the overview model, an optional
 * account holder, pending-account and popup flags, an investment-type flag and invest accounts.
 */
package app.wealth.state

import app.wealth.cache.OverviewModel
import app.wealth.cache.WealthAccountModel
import app.wealth.model.RelationshipStatus
import com.dralevan.lib.bank.accounts.domain.model.InvestAccount

data class OverviewHolder(
    val wealthStatus: RelationshipStatus,
    val overviewModel: OverviewModel,
    val accountHolder: WealthAccountModel?,
    val hasPendingAccount: Boolean,
    val canShowPendingAccountPopup: Boolean,
    val isAllKnownInvestmentsType: Boolean,
    val investAccounts: List<InvestAccount>
)
