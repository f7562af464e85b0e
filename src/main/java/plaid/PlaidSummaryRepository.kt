/*
 * Fetches an account summary from the Plaid account API as a SummarySource, choosing the bearer
 * header and API version prefix by the ZensaRio flag and passing the current user's guid.
 */
package plaid

import app.auth.buildBearerHeader
import app.auth.getApiVersionPrefix
import com.dralevan.plaid.network.model.response.SummaryResponse
import javax.inject.Inject
import plaid.network.PlaidAccountApi
import session2.SessionStore
import provider.UserInfoProvider

class PlaidSummaryRepository @Inject constructor(
    private val plaidApi: PlaidAccountApi,
    private val webService: SessionStore,
    private val userInfoProvider: UserInfoProvider,
    private val isZensaRioEnabled: ZensaRioFlags
) : SummarySource {
    /**
     * No dispatcher switch happens here, so the call runs in the caller's coroutine context.
     */
    override suspend fun fetchSummary(accountId: String): SummaryResponse =
        plaidApi.getAccountSummary(
            authToken =
                isZensaRioEnabled.isZensaRioEnabled().buildBearerHeader(webService),
            apiVersion = isZensaRioEnabled.isZensaRioEnabled().getApiVersionPrefix(),
            guid = userInfoProvider.guid,
            accountId = accountId
        )
}
