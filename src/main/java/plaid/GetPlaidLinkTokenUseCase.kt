/*
 * Requests a Plaid Link token for the current user and converts the raw response into a
 * LinkTokenResult with toLinkToken. The request carries a bearer header built with the caller's
 * scheme, the flag-based version prefix, the client name, the app package name and the user role.
 * Unlike the other token use cases, it runs on the default dispatcher rather than IO.
 */
package plaid

import app.auth.buildBearerHeader
import app.auth.getApiVersionPrefix
import app.auth.getAppPackageName
import app.plaid.LinkTokenResult
import app.plaid.toLinkToken
import dispatchers.DispatcherProvider
import javax.inject.Inject
import kotlinx.coroutines.withContext
import plaid.network.PlaidAccountApi
import session2.SessionStore
import provider.UserInfoProvider

class GetPlaidLinkTokenUseCase @Inject constructor(
    private val plaidApi: PlaidAccountApi,
    private val dispatcherProvider: DispatcherProvider,
    private val webService: SessionStore,
    private val userInfoProvider: UserInfoProvider,
    private val isZensaRioEnabled: ZensaRioFlags,
) {
    suspend operator fun invoke(
        clientName: String,
        userRole: String = "",
        authScheme: String = "",
    ): LinkTokenResult {
        return withContext(dispatcherProvider.default) {
            val linkBearerHeader = isZensaRioEnabled.isZensaRioEnabled().buildBearerHeader(
                getWebService = webService,
                scheme = authScheme,
            )
            val apiVersion = getApiVersionPrefix(
                isZensaRioEnabled = isZensaRioEnabled.isZensaRioEnabled(),
            )
            // A null guid throws IllegalArgumentException before any request is made.
            val response = plaidApi.getLinkToken(
                authorizationHeader = linkBearerHeader,
                apiVersion = apiVersion,
                userId = requireNotNull(userInfoProvider.guid) { "UserInfo.guid == null" },
                clientNameAndServerID = clientName,
                packageName = getAppPackageName(),
                userRole = userRole,
            )
            // The status is not checked here; the whole response goes to toLinkToken.
            response.toLinkToken()
        }
    }
}
