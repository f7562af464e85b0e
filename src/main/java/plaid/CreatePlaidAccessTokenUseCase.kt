/*
 * Sends a token string to the server to create a Plaid access token, and reports the outcome only
 * as a Boolean. Each call runs on the IO dispatcher. It builds a bearer header from the session
 * store, the caller's scheme and the feature flag, and takes the API version prefix from the same
 * flag. It then posts the request for the current user and checks only the response status.
 */
package plaid

import app.account.support.Logger
import app.auth.buildBearerHeader
import app.auth.getApiVersionPrefix
import dispatchers.DispatcherProvider
import com.dralevan.plaid.network.model.request.CreatePlaidAccessTokenRequest
import javax.inject.Inject
import kotlinx.coroutines.withContext
import plaid.network.PlaidAccountApi
import session2.SessionStore
import provider.UserInfoProvider

class CreatePlaidAccessTokenUseCase @Inject constructor(
    private val plaidApi: PlaidAccountApi,
    private val dispatcherProvider: DispatcherProvider,
    private val webService: SessionStore,
    private val userInfoProvider: UserInfoProvider,
    private val isZensaRioEnabled: ZensaRioFlags,
) {
    suspend operator fun invoke(
        accessToken: String,
        authScheme: String = "",
    ): Boolean = withContext(dispatcherProvider.io) {
        // The argument is sent as the request's publicToken field.
        val channelType = CreatePlaidAccessTokenRequest(publicToken = accessToken)
        val createBearerHeader = isZensaRioEnabled.isZensaRioEnabled().buildBearerHeader(
            getWebService = webService,
            scheme = authScheme,
        )
        val apiVersion = getApiVersionPrefix(
            isZensaRioEnabled = isZensaRioEnabled.isZensaRioEnabled(),
        )
        // The user guid is checked when the call arguments are built, so a null guid throws
        // IllegalArgumentException and no request goes out.
        val response = plaidApi.createAccessToken(
            authorizationHeader = createBearerHeader,
            apiVersion = apiVersion,
            userId = requireNotNull(userInfoProvider.guid) { "UserInfo.guid == null" },
            createPlaidAccessTokenRequest = channelType
        )
        // Only the response status decides the result. A failure is logged with the server message
        // and returned as false, not thrown.
        if (response.isSuccessful) {
            Logger.info(this, """Plaid "access_token" created successfully""")
            true
        } else {
            Logger.info(this, """Plaid "access_token" failure to create: ${response.message()}""")
            false
        }
    }
}
