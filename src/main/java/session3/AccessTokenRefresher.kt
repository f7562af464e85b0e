/*
 * Asks LoginManager for a token refresh and passes the first new access token it publishes to a
 * callback. The current tokenResponse value is captured before collection starts, so
 * createTokenFlow can skip it by identity, and the collector cancels its own job after one
 * delivery.
 */
package session3

import androidx.lifecycle.asFlow
import com.dralevan.lib_transmit.util.model.TokenResponse
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import journey.json.LoginManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.launch

object AccessTokenRefresher {

    fun refreshAccessToken(
        coroutineScope: CoroutineScope,
        oldToken: String,
        onSuccess: (newToken: String) -> Unit
    ): Job {

        val staleEvent: Any? = LoginManager.tokenResponse.value
        val getTokenFlowJob = coroutineScope.launch {
            createTokenFlow(staleEvent)
                .collect {
                    onSuccess(it)
                    // Stop listening once the first refreshed token has been delivered.
                    cancel()
                }
        }

        LoginManager.refreshAccessToken(oldToken)

        // The caller may cancel this job to stop waiting if no token arrives.
        return getTokenFlowJob
    }

    private fun createTokenFlow(staleEvent: Any?): Flow<String> =
        LoginManager.tokenResponse
            .asFlow()
            .buffer(1)
            .transform {
                // The event already held before the request was sent is skipped.
                if (it === staleEvent) return@transform
                val response = it.peekContent()
                // Only payloads that carry both access_token and id_token are parsed; others emit
                // nothing, and the collector keeps waiting.
                if (response.contains("access_token") && response.contains("id_token")) {
                    val accessToken: String? =
                        Gson().fromJson<TokenResponse>(
                            response,
                            TokenResponseType().type
                        ).accessToken
                    // A parsed response without an access token is dropped rather than passed to
                    // onSuccess.
                    if (accessToken != null) {
                        emit(accessToken)
                    }
                }
            }

    /**
     * Supplies the generic TokenResponse type to Gson.
     */
    class TokenResponseType : TypeToken<TokenResponse>()
}
