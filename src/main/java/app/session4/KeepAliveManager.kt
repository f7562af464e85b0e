/*
 * Runs the session keep-alive and token-refresh calls on background coroutines for the timer tasks
 * in SessionKeepAliveTimers. The collaborators are field-injected in init. That must happen before
 * the two scopes are built, because their dispatchers come from the injected provider.
 * keepSessionAlive either launches the keep-alive call or stops every session timer. The two
 * refresh methods each launch a token call and log any failure instead of rethrowing it.
 */
package app.session4

import android.app.Application
import com.dralevan.MobileBanking.AppController
import dispatchers.DispatcherProvider
import app.di14.ApplicationSingletonHolder
import javax.inject.Inject
import app.keepalive.KeepAliveController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import app.oauth.TokenRepository
import app.account.support.Logger

class KeepAliveManager(application: Application) {

    @Inject lateinit var sessionRepository: KeepAliveController
    @Inject lateinit var dispatcherProvider: DispatcherProvider
    @Inject lateinit var applicationInteractor: AppController
    @Inject lateinit var apigeeTokenRepository: TokenRepository
    private var sessionScope: CoroutineScope? = null
    private var apigeeScope: CoroutineScope? = null


    init {
        ApplicationSingletonHolder.get(application).inject(this)
        // SupervisorJob keeps one failed launch from cancelling the whole scope, so later timer
        // ticks can still launch.
        sessionScope = CoroutineScope(SupervisorJob() + dispatcherProvider.io)
        apigeeScope = CoroutineScope(SupervisorJob() + dispatcherProvider.default)
    }

    /**
     * Calls the keep-alive service when the session is bank-authenticated;
     * otherwise stops all session timers.
     */
    fun keepSessionAlive() {
        // The comparison with true sends a null value to the else branch, which stops the timers.
        if (applicationInteractor.loadingState.value == true) {
            Logger.debug(TAG, "isSessionBankAuthenticated true")
            apigeeScope?.launch {
                sessionRepository.callKeepAlive()
            }
        } else {
            Logger.debug(TAG, "isSessionBankAuthenticated false")
            SessionKeepAliveTimers.stopAllSessionTimers()
        }

    }

    fun refreshApigeeToken() {
        sessionScope?.launch {
            try {
                apigeeTokenRepository.fetchTokenInfo()
            } catch (e: Throwable) {
                Logger.error(TAG, e)
            }
        }
    }

    fun refreshApigeeTokenV2() {
        sessionScope?.launch {
            try {
                apigeeTokenRepository.refreshAccessToken()
            } catch (e: Throwable) {
                Logger.error(TAG, e)
            }
        }
    }

    companion object {
        private val TAG: String? = KeepAliveManager::class.simpleName
    }
}
