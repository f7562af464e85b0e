/*
 * Deletes one linked institution for the current user through the Plaid account API, and signals
 * failure by throwing instead of returning a value. The header comes from the session store
 * through the feature flag, and the version prefix comes from the same flag. The response status
 * alone decides the outcome.
 */
package plaid

import app.account.support.Logger
import app.auth.buildAuthorizationHeader
import app.auth.getApiVersionPrefix
import javax.inject.Inject
import plaid.network.PlaidAccountApi
import session2.SessionStore
import provider.UserInfoProvider

class DeleteInstitutionUseCaseImpl @Inject constructor(
    private val plaidApi: PlaidAccountApi,
    private val webService: SessionStore,
    private val userInfoProvider: UserInfoProvider,
    private val isZensaRioEnabled: ZensaRioFlags,
) : PlaidAccountSource {
    override suspend fun submit(connectionId: String) {
        // The guid is passed on as read, with no requireNotNull check as in the token use cases.
        val userId = userInfoProvider.guid
        val bearerHeader = isZensaRioEnabled.isZensaRioEnabled()
            .buildAuthorizationHeader(webService)
        val apiVersion = getApiVersionPrefix(
            isZensaRioEnabled = isZensaRioEnabled.isZensaRioEnabled(),
        )
        val response = plaidApi.deleteCustomerInstitution(
            authorizationHeader = bearerHeader,
            apiVersion = apiVersion,
            connectionId = connectionId,
            userId = userId
        )

        // A non-success status throws a plain Exception that carries the code and message, so
        // callers must catch it to handle a failed delete.
        if (!response.isSuccessful) {
            val exMessage = "institution with connectionId \"$connectionId\" not deleted. response code: ${response.code()}; response message: ${response.message()}"
            Logger.info(this, "FAILURE - $exMessage")
            throw Exception(exMessage)
        }
        Logger.info(this, "SUCCESS - institution with connectionId \"$connectionId\" deleted successfully.")
    }

    companion object {
        /**
         * Read and flipped by the mock implementation on each call.
         */
        var mockDeleteSucceeds = true
    }
}
