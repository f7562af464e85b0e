/*
 * Builds endpoint URLs with UrlBuilder and sends them through one shared HttpApiRequest to serve
 * ApiRequestProvider. Each call first checks that the network is available and throws
 * ExpressionMessageException when it is not, so no connection is opened. Package downloads and
 * respondent uploads add an Authorization header. The token, counters and program calls send no
 * headers.
 */
package network2

import synchronization.SyncContext as CoreContext
import app.database.error.ExpressionMessageException
import app.device2.NetworkChecker
import com.brabelia.mobilesdk.BrabeliaSDK
import com.brabelia.mobilesdk.sync.request.ApiRequestProvider
import com.brabelia.mobilesdk.sync.request.ApiResponse
import survey.model2.ClientCredentials
import survey.model2.SurveyResponse
import sync.api.UrlBuilder

class RequestProvider: ApiRequestProvider {
    private val apiRequest = HttpApiRequest()

    private fun checkConnection(request: String) {
        if (!NetworkChecker.isAvailable(BrabeliaSDK.getAndroidContext())) {
            throw ExpressionMessageException("Request[$request] is skipped. Connection is not available")
        }
    }

    /**
     * Uses the SDK access token provider's token when both the provider and its token are
     * non-null. Otherwise it asks authSync for the authorization value for this server.
     */
    private suspend fun getAuthHeader(serverUrl: String): Map<String, String> {
        return mapOf(
            "Authorization" to (
                BrabeliaSDK.accessTokenProvider?.accessToken
                    ?: CoreContext.requireInstance().authSync.getAuthorization(serverUrl)
            )
        )
    }

    override suspend fun downloadPackage(serverUrl: String, projectId: String, revision: Int): ApiResponse {
        checkConnection("downloadPackageAsync")
        // with(UrlBuilder) lets the builder's URL functions be called without qualification.
        return with(UrlBuilder) {
            val url = packageUrl(serverUrl, projectId, revision)
            val authHeader = getAuthHeader(serverUrl)
            apiRequest.download(url, authHeader)
        }
    }

    override suspend fun getAuthToken(serverUrl: String, credentials: ClientCredentials): ApiResponse {
        checkConnection("getAuthTokenAsync")
        return with(UrlBuilder) {
            val url = authCodeUrl(serverUrl)
            // The credentials object becomes the JSON body through HttpApiRequest.post.
            apiRequest.post(url, emptyMap(), credentials)
        }
    }

    override suspend fun getCounters(serverUrl: String, projectId: String): ApiResponse {
        checkConnection("getCounters")
        return with(UrlBuilder) {
            val url = countersUrl(serverUrl, projectId)
            // The empty map means this request carries no Authorization header.
            apiRequest.get(url, emptyMap())
        }
    }

    override suspend fun getProgram(serverUrl: String, projectId: String, programId: Long): ApiResponse {
        checkConnection("getProgram")
        return with(UrlBuilder) {
            val url = programUrl(serverUrl, projectId, programId)
            apiRequest.get(url, emptyMap())
        }
    }

    override suspend fun uploadRespondent(serverUrl: String, projectId: String, response: SurveyResponse): ApiResponse {
        checkConnection("downloadPackageAsync")
        return with(UrlBuilder) {
            val url = respondentUrl(serverUrl, projectId)
            val authHeader = getAuthHeader(serverUrl)
            apiRequest.post(url, authHeader, response)
        }
    }
}
