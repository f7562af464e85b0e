/*
 * Requests a relinking token for one account from the Plaid account API on the IO dispatcher and
 * converts the response into a LinkTokenResult. The ZensaRio flag selects both the bearer header
 * and the API version prefix, and the user's guid must be set.
 */
package plaid

import app.auth.buildBearerHeader
import app.auth.getApiVersionPrefix
import app.auth.getAppPackageName
import app.plaid.LinkTokenResult
import app.plaid.toLinkToken
import com.dralevan.plaid.network.model.response.PlaidLinkTokenResponse
import dispatchers.DispatcherProvider
import javax.inject.Inject
import kotlinx.coroutines.withContext
import plaid.network.PlaidAccountApi
import session2.SessionStore
import provider.UserInfoProvider

class GetPlaidRelinkingTokenUseCase @Inject constructor(
    private val plaidApi: PlaidAccountApi,
    private val dispatcherProvider: DispatcherProvider,
    private val webService: SessionStore,
    private val userInfoProvider: UserInfoProvider,
    private val isZensaRioEnabled: ZensaRioFlags
) {
    suspend fun fetchRelinkingToken(accountId: String): LinkTokenResult =
        withContext(dispatcherProvider.io) {
            plaidApi
                .getRelinkToken(
                    authToken = isZensaRioEnabled.isZensaRioEnabled().buildBearerHeader(webService),
                    apiVersion = isZensaRioEnabled.isZensaRioEnabled().getApiVersionPrefix(),
                    guid = requireNotNull(userInfoProvider.guid) { "UserInfo.guid == null" },
                    accountId = accountId,
                    appPackageName = getAppPackageName()
                )
                .toLinkToken()
        }
}
