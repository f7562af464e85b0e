/*
 * Declares Retrofit suspend endpoints for household, proposal, goal-summary, token, overview and
 * net-worth data. Retrofit generates the implementation, and each call suspends until its response
 * arrives. Methods typed with a DTO or list convert the body and throw when the status is not
 * successful. The proposal-detail methods instead return the raw Response<ResponseBody>.
 * Household-scoped calls need a householdId, which fetchHouseholdId returns as a DTO. The token
 * header is supplied by the caller on every call that declares it.
 */
package app.wealth

import com.dralevan.wealth.data.dto.AuthResponseDto
import com.dralevan.wealth.data.dto.GoalSummaryDto
import com.dralevan.wealth.data.dto.HouseholdIdDto
import com.dralevan.wealth.data.dto.NetWorthDetailsDto
import com.dralevan.wealth.data.dto.NetworthPerformanceDto
import com.dralevan.wealth.data.dto.OverviewDto
import com.dralevan.wealth.data.dto.ProposalDto
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path

@Suppress("kotlin:S103")
interface WealthApi {

    @GET("v1/users/{id}/households")
    suspend fun fetchHouseholdId(@Path("id") investmentId: String): HouseholdIdDto

    @GET("v1/households/{householdId}/proposals")
    suspend fun fetchProposals(
        @Header("Orion-Token") orionToken: String,
        @Path("householdId") householdId: String
    ): List<ProposalDto>

    /**
     * No body conversion happens here, and a failing status does not throw. The caller checks the
     * code and reads body or errorBody itself.
     */
    @GET("v1/households/{householdId}/proposals/{proposalId}")
    suspend fun fetchProposal(
        @Header("Orion-Token") orionToken: String,
        @Path("householdId") householdId: String,
        @Path("proposalId") proposalId: String
    ): Response<ResponseBody>

    @GET("v1/households/{householdId}/proposals/latest")
    suspend fun fetchLatestProposal(
        @Header("Orion-Token") orionToken: String,
        @Path("householdId") householdId: String
    ): Response<ResponseBody>

    /**
     * Both headers and the planType path value must be supplied; Retrofit URL-encodes planType
     * into the path.
     */
    @GET("v1/users/financial-plan/{planType}/goals-summary")
    suspend fun fetchGoalsSummary(
        @Header("Orion-Token") orionToken: String,
        @Header("external-client-id") externalClientId: String,
        @Path("planType") planType: String
    ): GoalSummaryDto

    @GET("v1/users/token/{clientId}")
    suspend fun fetchAuthToken(@Path("clientId") clientId: String): AuthResponseDto

    @GET("v1/invest-accounts/users/{investmentId}/wealth")
    suspend fun fetchOverview(@Path("investmentId") investmentId: String): OverviewDto

    /**
     * A leading slash makes Retrofit resolve this path from the host root, dropping any path in
     * the base URL. The relative paths above are appended to the base URL instead.
     */
    @GET("/wealth-service/v1/users/{investmentId}/networth-performance")
    suspend fun fetchNetworthPerformance(@Path("investmentId") investmentId: String): List<NetworthPerformanceDto>

    @GET("/wealth-service/v2/users/{investmentId}/networth-details")
    suspend fun fetchNetWorthDetails(@Path("investmentId") investmentId: String): NetWorthDetailsDto
}
