/*
 * Bundles a proposal path, the proposal list and the account selector type.
 */
package app.wealth.state

import app.wealth.cache.ProposalModel
import app.wealth.viewmodel.AccountSelector

data class ProposalHolder(
    val proposalPath: String,
    val proposals: List<ProposalModel>,
    val proposalType: AccountSelector
)
