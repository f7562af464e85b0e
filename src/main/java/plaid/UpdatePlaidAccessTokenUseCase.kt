/*
 * Updates the status of an existing Plaid connection for the current user and reports success as a
 * Boolean. On the IO dispatcher it builds the request, an authorization header from the session
 * store, and the version prefix from the feature flag. It then calls the update endpoint with the
 * checked user guid.
 */
package plaid

import app.account.support.Logger
import com.dralevan.velrerio.network.AccountStatus
import app.auth.buildAuthorizationHeader
import app.auth.getApiVersionPrefix
import dispatchers.DispatcherProvider
import com.dralevan.plaid.network.model.request.UpdatePlaidAccessTokenRequest
import javax.inject.Inject
import kotlinx.coroutines.withContext
import plaid.network.PlaidAccountApi
import session2.SessionStore
import provider.UserInfoProvider

class UpdatePlaidAccessTokenUseCase @Inject constructor(
    private val plaidApi: PlaidAccountApi,
    private val dispatcherProvider: DispatcherProvider,
    private val webService: SessionStore,
    private val userInfoProvider: UserInfoProvider,
    private val isZensaRioEnabled: ZensaRioFlags,
) {
    suspend operator fun invoke(
        accessToken: String,
        status: AccountStatus = AccountStatus.ACTIVE,
    ): Boolean = withContext(dispatcherProvider.io) {
        // The accessToken argument is sent as connectionId, and the enum goes in through its
        // status property. When the caller passes no status, ACTIVE is used.
        val channelType = UpdatePlaidAccessTokenRequest(
            connectionId = accessToken,
            status = status.status,
        )
        val updateBearerHeader = isZensaRioEnabled.isZensaRioEnabled().buildAuthorizationHeader(webService)
        val apiVersion = getApiVersionPrefix(
            isZensaRioEnabled = isZensaRioEnabled.isZensaRioEnabled(),
        )
        // A null guid throws IllegalArgumentException here, before the network call.
        val response = plaidApi.updateAccessToken(
            authorizationHeader = updateBearerHeader,
            apiVersion = apiVersion,
            userId = requireNotNull(userInfoProvider.guid) { "UserInfo.guid == null" },
            updatePlaidAccessTokenRequest = channelType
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
