/*
 * Fetches household identifiers and an access token from WealthApi for a given id, returning only
 * the fields callers need instead of the raw responses.
 */
package app.wealth.interactor

import app.wealth.WealthApi
import app.wealth.cache.HouseholdIdModel
import javax.inject.Inject

class AuthenticationInteractorImpl @Inject constructor(private val wealthAPI: WealthApi) : AuthenticationInteractor {
    override suspend fun getHouseholdId(id: String): HouseholdIdModel {
        val householdId = wealthAPI.fetchHouseholdId(id)
        // Only these two ids are kept from the response, in this order.
        return HouseholdIdModel(householdId.allyHouseholdId, householdId.orionHouseholdId)
    }

    override suspend fun getOrionToken(id: String): String {
        val authTokenResponse = wealthAPI.fetchAuthToken(id)
        return authTokenResponse.accessToken
    }
}
