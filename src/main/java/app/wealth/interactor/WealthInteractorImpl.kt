/*
 * Fetches a household's wealth data from WealthApi, maps each response into app models with the
 * matching mapper, and writes the mapped result into WealthCache before returning it. The cache
 * write happens only after the fetch and the mapping both succeed, so an exception leaves the
 * previous cached value in place. The proposal PDF calls skip mapping and caching. They hand the
 * Retrofit response to downloadPdf, which saves the body and returns its string result.
 */
package app.wealth.interactor

import app.networth2.NetWorthModel
import app.networth2.NetWorthPerformanceModel
import app.wealth.CustomersAPI
import app.wealth.WealthApi
import app.wealth.cache.GoalModel
import app.wealth.cache.OverviewModel
import app.wealth.cache.ProposalModel
import app.wealth.cache.WealthCache
import wealth.overview.mapper.GoalMapper
import wealth.overview.mapper.NetWorthMapper
import wealth.overview.mapper.OverviewMapper
import wealth.overview.mapper.ProposalsMapper
import javax.inject.Inject

class WealthInteractorImpl @Inject constructor(
    private val wealthAPI: WealthApi,
    private val customersAPI: CustomersAPI,
    private val cache: WealthCache,
    private val netWorthMapper: NetWorthMapper,
    private val overviewMapper: OverviewMapper,
    private val goalsMapper: GoalMapper,
    private val proposalsMapper: ProposalsMapper,
) : WealthInteractor {

    override suspend fun getProposals(
        householdId: String,
        clientId: String
    ): List<ProposalModel> {
        return wealthAPI.fetchProposals(
                householdId,
                clientId
        ).run {
            // also returns the mapped list itself, so the cache and the caller hold the same list.
            proposalsMapper.mapProposals(this).also {
                cache.setAllProposals(it)
            }
        }
    }

    override suspend fun getLatestProposal(
        householdId: String,
        clientId: String,
        fileName: String
    ): String {
        val proposalResponse =
            wealthAPI.fetchLatestProposal(
                householdId,
                clientId
            )

        // The file is saved as fileName plus ".pdf", so "latest" becomes "latest.pdf". A missing
        // body yields an empty string rather than an exception.
        return downloadPdf(proposalResponse, fileName)
    }

    override suspend fun getNetWorthPerformance(
        householdId: String
    ): List<NetWorthPerformanceModel> {
        val netWorthPerformanceDto =
            wealthAPI.fetchNetworthPerformance(
                householdId
            ).run {
                netWorthMapper.mapPerformance(this)
            }.apply {
                // apply returns the mapped list it was called on, so the value cached is exactly
                // the value returned.
                cache.setNetWorthPerformanceList(this)
            }
        return netWorthPerformanceDto
    }

    override suspend fun getOverview(
        householdId: String
    ): OverviewModel {
        val overviewDto = wealthAPI.fetchOverview(householdId).run {
            overviewMapper.mapOverview(this)
        }.apply {
            // Cached only after mapOverview returns, so a mapping failure never stores a partial
            // overview.
            cache.setOverviewModel(this)
        }
        return overviewDto
    }

    override suspend fun getNetWorthDetails(
        householdId: String
    ): NetWorthModel {
        return wealthAPI.fetchNetWorthDetails(
            householdId
        ).run {
            netWorthMapper.mapNetWorth(this).also {
                cache.setNetWorthDetailsModel(it)
            }
        }
    }

    override suspend fun getGoals(
        householdId: String,
        clientId: String,
        year: String
    ): List<GoalModel> {
        val goalsSummaryResponse = wealthAPI.fetchGoalsSummary(
            householdId,
            clientId,
            year
        )
        // Only the goals of the summary response are mapped and cached. year is passed to the API
        // as the given string without parsing.
        return goalsMapper.mapGoals(
            goalsSummaryResponse.goals
        ).also {
            cache.setGoalsList(it)
        }
    }

    override suspend fun getProposalById(
        householdId: String,
        clientId: String,
        proposalId: String,
        fileName: String
    ): String {
        val proposalResponse =
            wealthAPI.fetchProposal(
                householdId,
                clientId,
                proposalId
            )
        // Uses the same save path as getLatestProposal, but for the single proposal selected by
        // proposalId.
        return downloadPdf(proposalResponse, fileName)
    }
}
