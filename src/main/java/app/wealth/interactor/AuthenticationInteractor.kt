package app.wealth.interactor

import app.wealth.cache.HouseholdIdModel

/**
 * Looks up the household of an investment id and the portfolio platform's token for a household.
 */
interface AuthenticationInteractor {

    suspend fun getHouseholdId(id: String): HouseholdIdModel

    suspend fun getOrionToken(id: String): String
}
