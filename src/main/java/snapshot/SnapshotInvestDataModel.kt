package snapshot

import com.dralevan.lib.bank.accounts.domain.model.InvestAccount

/**
 * What the snapshot hands to the Invest sign-on (LoginFlow.login) once the statement loader
 * answers: the account to open, the tab to open it on and the sign-on payload.
 */
data class SnapshotInvestDataModel(
    val investAccount: InvestAccount?,
    val investTabPositionToLoad: Int,
    val investSSOPayload: String
)
