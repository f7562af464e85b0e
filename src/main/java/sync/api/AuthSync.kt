/*
 * Returns an authorization value for a server, fetching a token with the server's stored client id
 * and secret and caching it in memory per server id. A single mutex serializes callers, so
 * concurrent requests for one expired token lead to only one fetch.
 */
package sync.api

import app.auth.CachedAuthToken
import app.database.error.ExpressionMessageException
import com.brabelia.mobilesdk.database.DbContext
import com.brabelia.mobilesdk.sync.request.ApiRequestProvider
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import survey.data.AuthToken
import survey.model2.ClientCredentials
import java.util.Date

internal class AuthSync : BaseSync() {
    private val mutex = Mutex()

    private val requestProvider: ApiRequestProvider get() = syncContext.syncModule.request

    private var authTokens: MutableMap<String, CachedAuthToken> = mutableMapOf()

    /**
     * Get authentication information for application of given server.
     */
    suspend fun getAuthorization(serverId: String): String {
        mutex.withLock {
            val server = DbContext.requireInstance().server.getServer(serverId)
                ?: throw ExpressionMessageException("Failed to get server")
            if (server.clientId.isEmpty() || server.clientSecret.isEmpty()) {
                throw ExpressionMessageException("Client information is missing.")
            }
            val token = authTokens[serverId]
            // A cached token is reused only while it has not expired yet
            if (token == null || token.accessToken.isEmpty() || (token.expiresAt?.time ?: 0L) <= Date().time) {
                val request = ClientCredentials(server.clientId, server.clientSecret)
                val response = requestProvider.getAuthToken(serverId, request)
                authTokens[serverId] = CachedAuthToken(response.toJson(AuthToken::class.java))
            }

            // The entry cannot be null here because it was either found valid above or just
            // stored.
            return authTokens[serverId]!!.authorization
        }
    }
}
