package app.wealth.cache

/**
 * A household's wealth overview as the screens show it: formatted amounts and dates, the members'
 * names and the accounts.
 */
data class OverviewModel(
    val advisedDate: String,
    val asOfLabel: String,
    val assetsUnderCareFormatted: String,
    val memberNames: List<String>,
    val netWorthFormatted: String,
    val accountsUpdatedText: String,
    val wealthAccounts: List<WealthAccountModel>
)

/** One managed account of the overview, with its values already formatted. */
data class WealthAccountModel(
    val accountId: String,
    val accountNumber: String,
    val accountNumberFormatted: String?,
    val make: String?,
    val model: String?,
    val managementStyle: String?,
    val riskPolicy: String,
    val balanceFormatted: String,
    val marketValueFormatted: String,
    val name: String,
    val valueLabel: String,
    val netReturn: Double,
    val netReturnFormatted: String,
    val netYield: String,
    val projectedReturnFormatted: String,
    val totalGainLoss: Double,
    val totalGainLossFormatted: String
)

/** A financial goal with its formatted amount, track status and target year. */
data class GoalModel(
    val goalAmount: String?,
    val goalName: String?,
    val isOnTrack: Boolean,
    val goalStatus: String,
    val goalType: String?,
    val targetYear: String
)

/** A proposal document of the household; createdDate is formatted as MM/dd/yyyy. */
data class ProposalModel(
    val proposalId: String,
    val name: String,
    val householdId: String,
    val createdDate: String,
    val version: String
)

/** The household's ids at the bank and at the portfolio platform. */
data class HouseholdIdModel(
    val allyHouseholdId: Int?,
    val orionHouseholdId: Int?
)

/** Name of the file a proposal's PDF is saved under (without the extension). */
fun ProposalModel.toFileName(): String = "proposal_${proposalId}_$version"
