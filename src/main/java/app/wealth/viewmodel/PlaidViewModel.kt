/*
 * Drives Plaid Link for the wealth screens. The base class calls fetchRequest, which gets a
 * session access token and then a link token to build a LinkTokenConfiguration. The host activity
 * passes activity results to handleActivityResult, which hands them to the ActivityResultHandler
 * whose result stream is watched in init. A successful link triggers a fresh token request and the
 * public-token exchange, whose Boolean outcome lands in accessTokenResult. An exit is only logged.
 */
package app.wealth.viewmodel

import android.content.Intent
import android.content.res.Resources
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.account.support.Logger
import dispatchers.DispatcherProvider
import app.format.ConsumableLiveData
import app.oauth.TokenRepository
import app.plaid.LinkTokenResult
import app.plaid.link.ActivityResultHandler
import app.plaid.link.LinkResult
import app.wealth.cache.WealthCache
import app.wealth.interactor.WealthInteractor
import com.dralevan.lib_ally_session.token.TokenResponse
import com.pelleza.link.configuration.LinkTokenConfiguration
import com.pelleza.link.linkTokenConfiguration
import com.pelleza.link.result.LinkExit
import com.pelleza.link.result.LinkSuccess
import javax.inject.Inject
import kotlin.reflect.KSuspendFunction1
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import plaid.CreatePlaidAccessTokenUseCase as AccountService
import plaid.GetPlaidLinkTokenUseCase as CashService

class PlaidViewModel @Inject constructor(
    resources: Resources,
    dispatcherProvider: DispatcherProvider,
    private val getPlaidLinkTokenUseCase: CashService,
    private val tokenRepository: TokenRepository,
    private val plaidResultHandler: ActivityResultHandler,
    private val createPlaidAccessTokenUseCase: AccountService,
    wealthCache: WealthCache,
    wealthInteractor: WealthInteractor
) : WealthBaseViewModel<LinkTokenConfiguration>(dispatcherProvider, resources, wealthCache, wealthInteractor) {
    private val tag = PlaidViewModel::class.java.simpleName
    /**
     * Stored as a function reference so fetchRequest hands the base class the same suspend
     * function each time.
     */
    private val linkTokenConfigurations: KSuspendFunction1<Boolean, LinkTokenConfiguration> = ::fetchPLaidLink

    /**
     * Receives the Boolean from the public-token exchange; stays unset until a link succeeds with
     * a non-null access token.
     */
    private var accessTokenResult: MutableLiveData<Boolean> = MutableLiveData()
    private val _managePlaidState = ConsumableLiveData<Boolean>()
    private val accessTokenUpdatesLiveData: LiveData<Boolean> = _managePlaidState

    init {
        _managePlaidState.addSource(plaidResultHandler.observeResults()) { result ->
            when (result) {
                // on a successful link, exchange the public token for an access token
                is LinkResult.Success -> {
                    // Main dispatcher because onPlaidResultSuccess assigns LiveData.value, which
                    // is only allowed on the main thread.
                    viewModelScope.launch(Dispatchers.Main) {
                        // A new session token is requested on each success rather than reusing the
                        // one from fetchPLaidLink.
                        val tokenResponse = requestLinkToken()
                        onPlaidResultSuccess(result.linkSuccess, tokenResponse.accessToken)
                    }
                }
                is LinkResult.Exit -> logPlaidFailure(result.linkExit)
                else -> Unit
            }
        }
    }

    private suspend fun requestLinkToken(): TokenResponse {
        // Prefixes the core bank access token with Bearer so requestToken can exchange it for a
        // session token.
        val token = ("Bearer ${tokenRepository.coreBankWebService.getAccessToken()}")
        return tokenRepository.requestToken(token)
    }

    private suspend fun fetchPLaidLink(refresh: Boolean): LinkTokenConfiguration {
        // touches the scope so that it is created
        viewModelScope
        var linkTokenResult: LinkTokenResult? = null
        val token = requestLinkToken().accessToken

        // With a null token the use case is skipped and the configuration below is built with a
        // null link token.
        token?.let { accessToken ->
            linkTokenResult = getPlaidLinkTokenUseCase(
                "invest", "", accessToken
            )
        }

        return linkTokenConfiguration {
            setToken(linkTokenResult?.linkToken)
        }
    }

    private fun logPlaidFailure(result: LinkExit) {
        Logger.log(this, "Plaid public-token - failure: ${result.error}")
    }

    private suspend fun onPlaidResultSuccess(result: LinkSuccess, token: String?) {
        Logger.log(this, "Plaid public-token - success")
        // A null token skips the exchange, leaving accessTokenResult unchanged.
        token?.let {
            getAccessTokenResult().value =
                createPlaidAccessTokenUseCase(result.publicToken, it)
        }
    }

    fun getAccessTokenResult(): MutableLiveData<Boolean> {
        return accessTokenResult
    }

    override val fetchRequest: KSuspendFunction1<Boolean, LinkTokenConfiguration>
        get() = linkTokenConfigurations

    fun getAccessTokenUpdates(): LiveData<Boolean> = accessTokenUpdatesLiveData

    /**
     * Returns whatever the handler reports; a handled result then flows to the init observer
     * through observeResults.
     */
    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean =
        plaidResultHandler.onActivityResult(requestCode, resultCode, data)

    override val logTag: String get() = tag
}
