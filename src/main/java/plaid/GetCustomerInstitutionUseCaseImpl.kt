/*
 * Fetches the current user's linked institutions, asks the API to sort them, and returns the
 * parsed response directly.
 */
package plaid

import app.auth.buildAuthorizationHeader
import app.auth.getApiVersionPrefix
import com.dralevan.plaid.network.model.response.CustomerInstitutionResponse
import javax.inject.Inject
import plaid.network.PlaidAccountApi
import session2.SessionStore
import provider.UserInfoProvider

class GetCustomerInstitutionUseCaseImpl @Inject constructor(
    private val plaidApi: PlaidAccountApi,
    private val webService: SessionStore,
    private val userInfoProvider: UserInfoProvider,
    private val isZensaRioEnabled: ZensaRioFlags,
) : CustomerInstitutionSource {

    override suspend fun fetchCustomerInstitution(): CustomerInstitutionResponse {
        // The flag is read twice, once for the header and once for the version prefix, and both
        // results go into the same request.
        val customerInstitutionBearerHeader = isZensaRioEnabled.isZensaRioEnabled().buildAuthorizationHeader(webService)
        val apiVersion = getApiVersionPrefix(
            isZensaRioEnabled = isZensaRioEnabled.isZensaRioEnabled(),
        )
        // Nothing here catches errors, so any exception from the API call reaches the caller
        // unchanged. The guid is also sent without a null check.
        return plaidApi.getCustomerInstitutions(
            authorizationHeader = customerInstitutionBearerHeader,
            apiVersion = apiVersion,
            userId = userInfoProvider.guid,
            sort = true
        )
    }
}
