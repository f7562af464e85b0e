package app.wealth.interactor

import app.networth2.NetWorthModel
import app.networth2.NetWorthPerformanceModel
import app.wealth.cache.GoalModel
import app.wealth.cache.OverviewModel
import app.wealth.cache.ProposalModel

/**
 * Loads the wealth data (proposals and their PDFs, net worth and its performance, the overview,
 * goals) and keeps the last results in the wealth cache.
 */
interface WealthInteractor {

    suspend fun getProposals(token: String, orionToken: String): List<ProposalModel>

    /** Saves the latest proposal's PDF under fileName; returns its path, or "" when none. */
    suspend fun getLatestProposal(token: String, orionToken: String, fileName: String): String

    suspend fun getNetWorthPerformance(householdId: String): List<NetWorthPerformanceModel>

    suspend fun getOverview(householdId: String): OverviewModel

    suspend fun getNetWorthDetails(householdId: String): NetWorthModel

    suspend fun getGoals(householdId: String, clientId: String, year: String): List<GoalModel>

    /** Saves the proposal's PDF under fileName; returns its path, or "" when none. */
    suspend fun getProposalById(
        token: String,
        orionToken: String,
        requestedProposalId: String,
        fileName: String
    ): String
}
