/*
 * Loads two pieces of login-screen content, a banner and a priority setting, from Adobe Target and
 * hands both to a caller's lambda together. getAdobeLoginData launches on an IO-dispatched scope
 * and clears Target cookies. It then runs fetchBanner and fetchPriority in parallel, sharing one
 * parameter map that holds the environment. Each fetch turns Target's callback into a suspend call
 * through awaitCallback, and its response handler parses the JSON into the model or null. Once
 * both finish, onResult receives the pair; on failure it is skipped and the error is logged.
 */
package ally.login.banner

import app.account.support.Logger
import app.extensions.fromJsonClass
import app.user.CoreBankSettings
import dispatchers.DispatcherProvider
import com.adobe.mobile.Target
import com.dralevan.feature_login.model.LoginBanner
import com.dralevan.feature_login.model.LoginPriority
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.suspendCancellableCoroutine

class LoginBannerInteractor @Inject constructor(
    private val coreBankSettings: CoreBankSettings,
    private val dispatcherProvider: DispatcherProvider
) {

    companion object Defaults

    /**
     * Gets null when the response is null, empty or fails to parse.
     */
    interface ResultCallback<T> {
        fun onComplete(result: T?)
    }

    /**
     * SupervisorJob keeps one failed launch from cancelling the scope for later calls. Work runs
     * on the IO dispatcher, so onResult is invoked there as well.
     */
    private val coroutineScope = CoroutineScope(SupervisorJob() + dispatcherProvider.io)

    /**
     * Waits for the callback to complete and returns the result.
     *
     * @param block A lambda expression that takes a [ResultCallback] as an argument.
     * @return The result of the operation.
     */
    private suspend fun <T> awaitCallback(block: (ResultCallback<T>) -> Unit): T? {
        return suspendCancellableCoroutine { continuation ->
            val callback = object : ResultCallback<T> {
                override fun onComplete(result: T?) {
                    // The isActive check drops a callback that arrives after cancellation or a
                    // second time, because resuming a finished continuation throws. If the
                    // callback never fires, the caller stays suspended until cancelled.
                    if (continuation.isActive) {
                        continuation.resume(result)
                    }
                }
            }
            block(callback)
        }
    }

    private fun onBannerResponse(callback: ResultCallback<LoginBanner>, response: String?) {
        if (response.isNullOrEmpty()) {
            callback.onComplete(null)
        } else {
            // Malformed JSON becomes null instead of an exception, so one bad payload does not
            // fail the other request.
            callback.onComplete(runCatching { response.fromJsonClass(LoginBanner::class.java) }.getOrNull())
        }
    }

    private fun onPriorityResponse(callback: ResultCallback<LoginPriority>, response: String?) {
        if (response.isNullOrEmpty()) {
            callback.onComplete(null)
        } else {
            callback.onComplete(runCatching { response.fromJsonClass(LoginPriority::class.java) }.getOrNull())
        }
    }

    /** Fetches both LoginBanner & LoginPriority data concurrently from Adobe using coroutines */
    fun getAdobeLoginData(
        bannerBoxName: String,
        loginPriorityBoxName: String,
        onResult: (LoginBanner?, LoginPriority?) -> Unit
    ) {
        coroutineScope.launch {
            var loginBanner: LoginBanner? = null
            var loginPriority: LoginPriority? = null

            // Runs before every pair of requests, so each call starts without stored Target
            // cookies.
            Target.clearCookies()

            val adobeMap = HashMap<String, Any>().apply {
                // A null environment is sent as an empty string; both requests share this same
                // map.
                put("environment", coreBankSettings.environment.orEmpty())
            }

            try {
                supervisorScope {
                    val bannerDeferred = async {
                        loginBanner = awaitCallback<LoginBanner> { fetchBanner(bannerBoxName, adobeMap, it) }
                    }
                    val priorityDeferred = async {
                        loginPriority = awaitCallback<LoginPriority> { fetchPriority(loginPriorityBoxName, adobeMap, it) }
                    }
                    listOf(bannerDeferred, priorityDeferred).awaitAll()
                }

                onResult(loginBanner, loginPriority)
            } catch (throwable: Throwable) {
                Logger.error(LoginBannerInteractor::class.simpleName, throwable)
            }
        }
    }

    /** Fetches LoginBanner data from Adobe and passes it to [callback] */
    fun fetchBanner(boxName: String, params: HashMap<String, Any>, callback: ResultCallback<LoginBanner>) {
        val jsonArray = Target.createRequest(boxName, "", params)
        Target.loadRequest(jsonArray, { onBannerResponse(callback, it) })
    }

    /** Fetches LoginPriority data from Adobe and passes it to [callback] */
    fun fetchPriority(boxName: String, params: HashMap<String, Any>, callback: ResultCallback<LoginPriority>) {
        val jsonArray = Target.createRequest(boxName, "", params)
        Target.loadRequest(jsonArray, { onPriorityResponse(callback, it) })
    }
}
