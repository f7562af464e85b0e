/*
 * Fetches an OAuth token by sending the session id as a Bearer credential, stores it and publishes
 * progress through tokenSubject. fetchToken pushes Loading, then Success or Failure, into the
 * subject, while fetchTokenInfo suspends and returns the cached token instead. Both paths pass
 * each response through storeTokenResponse, which fills tokenCache, the session store and a
 * keep-alive timer. A separate refresh path reads the access token from secure preferences under
 * "apigee_access_token" and saves the refreshed value back there. clearSession resets the subject,
 * cache and stored token, and cancels the current refresh job.
 */
package app.oauth

import analytics.Analytics
import androidx.core.content.edit
import com.dralevan.MobileBanking.utilities.SecurePreferences
import com.dralevan.lib_ally_session.token.TokenResponse
import dispatchers.DispatcherProvider
import io.reactivex.rxjava3.subjects.BehaviorSubject
import javax.inject.Inject
import app.session4.SessionKeepAliveTimers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.retry
import kotlinx.coroutines.launch
import app.account.support.Logger
import session3.AccessTokenRefresher
import app.result.EmptyState
import app.result.Failure
import app.result.Loading
import app.result.Resource
import app.result.Success
import session2.SessionStore

class TokenRepository @Inject constructor(private val tokenCache: TokenCache,
                                          private val tokenAPI: OAuthApi,
                                          private val securePreferences: SecurePreferences,
                                          val coreBankWebService: SessionStore,
                                          val dispatcherProvider: DispatcherProvider) {
    private val tag = TokenRepository::class.java.simpleName
    private var refreshJob: Job? = null

    companion object

    /**
     * retry(1) allows one extra attempt after the first failure, so the token call runs at most
     * twice before catch sees the error.
     */
    private val retryAttempts = 1L
    private val mainScope = CoroutineScope(SupervisorJob() + dispatcherProvider.main)
    private val ioScope = CoroutineScope(SupervisorJob() + dispatcherProvider.io)
    /**
     * Starts with EmptyState, so a subscriber sees that value until a fetch publishes something
     * else.
     */
    val tokenSubject = BehaviorSubject.createDefault<Resource<TokenResponse>>(EmptyState())

    private fun getOAuthTokenFlow() = flow<TokenResponse> {
        val accessToken = "Bearer ${coreBankWebService.getSessionId()}"
        val response = tokenAPI.getOAuthToken(accessToken)
        emit(response)
    }

    private fun storeTokenResponse(response: TokenResponse) {
        tokenCache.setToken(response)
        response.accessToken?.let {
            coreBankWebService.setAccessToken(it)
        }

        SessionKeepAliveTimers.scheduleApigeeTimer(response)
    }

    private fun getStoredAccessToken(): String? =
            securePreferences.getString("apigee_access_token", null)

    /**
     * Cancels the previous refresh before keeping the new one, so clearSession only has to cancel
     * the latest job.
     */
    private fun replaceRefreshJob(job: Job) {
        refreshJob?.cancel()
        refreshJob = job
    }

    fun clearSession() {
        tokenSubject.onNext(EmptyState())
        tokenCache.clear()
        securePreferences.edit {
            remove("apigee_access_token")
        }

        refreshJob?.cancel()
    }

    fun fetchToken() {
        Analytics.logEvent("Get Token")

        // With no session id, a Failure holding a bare Throwable is published and no network call
        // is made.
        if (coreBankWebService.getSessionId().isEmpty()) {
            tokenSubject.onNext(Failure(Throwable()))
            return
        }

        tokenSubject.onNext(Loading())
        mainScope.launch {
            getOAuthTokenFlow()
                    .flowOn(dispatcherProvider.main)
                    .retry(retryAttempts) { cause: Throwable ->
                        Logger.logError(tag, cause)
                        Logger.log(tag, "Retry get OAuth token call /sts")
                        true
                    }
                    .catch { cause: Throwable ->
                        Logger.logError(tag, cause)
                        // Once the retry is used up, the error is published as Failure instead of
                        // thrown, so the launched coroutine ends normally.
                        tokenSubject.onNext(Failure(cause))
                    }
                    .collect { tokenResponse ->
                        storeTokenResponse(tokenResponse)

                        // The token is stored before Success is published, so a subscriber
                        // reacting to Success can already read it from tokenCache.
                        tokenSubject.onNext(Success(tokenResponse))
                    }
        }
    }

    suspend fun fetchTokenInfo(): TokenResponse? {
        if (coreBankWebService.getSessionId().isEmpty()) {
            return null
        }

        getOAuthTokenFlow()
                .flowOn(dispatcherProvider.io)
                .retry(retryAttempts) { cause: Throwable ->
                    Logger.logError(tag, cause)
                    Logger.log(tag, "Retry get OAuth token call /sts")
                    true
                }
                .catch { cause: Throwable ->
                    Logger.logError(tag, cause)
                    // Unlike fetchToken, the failure reaches the caller as a new generic
                    // Exception, and the original cause is only logged.
                    throw Exception("Fetch Token failed")
                }
                .collect { tokenResponse ->
                    storeTokenResponse(tokenResponse)
                }
        // The result is read back from tokenCache rather than taken from the collected response,
        // so it reflects whatever setToken stored.
        return tokenCache.getToken()
    }

    suspend fun requestToken(authToken: String): TokenResponse {
        // Skips retry, caching and tokenSubject, so any error from the call reaches the caller
        // directly.
        return tokenAPI.getOAuthToken(authToken)
    }

    /**
     * Refresh the access token if the system has token
     */
    fun refreshAccessToken(): Job {
        return mainScope.launch(dispatcherProvider.main) {
            val accessToken = getStoredAccessToken()
            // Without a stored token, the returned Job only logs and completes without starting a
            // refresh.
            if (accessToken == null) {
                Logger.log(tag, "missing access token")
            } else {
                replaceRefreshJob(AccessTokenRefresher.refreshAccessToken(
                        coroutineScope = ioScope,
                        oldToken = accessToken) { newToken ->
                    saveAccessToken(newToken)
                })
            }
        }
    }

    fun saveAccessToken(accessToken: String) {
        Logger.log(tag, "access token saved")
        // Writing to both the session store and preferences lets the next refreshAccessToken call
        // start from this token.
        coreBankWebService.setAccessToken(accessToken)
        securePreferences.edit {
            putString("apigee_access_token", accessToken)
        }

        SessionKeepAliveTimers.scheduleApigeeTimerV2()
    }

}
