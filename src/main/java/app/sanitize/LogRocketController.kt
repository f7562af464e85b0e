/*
 * Starts the LogRocket SDK with a time limit on the calling thread, then sends it captured network
 * traffic and user identity. initializeBlocking wraps a suspending start in runBlocking. The SDK
 * callback resumes that wait and sets the shared flag, and a timeout clears it. recordRequest
 * pairs two calls per URL through pendingRequests: the first stores a sanitized request, and the
 * second completes and captures it.
 */
package app.sanitize

import android.app.Application
import app.account.support.Logger
import com.dralevan.MobileBanking.utilities.SecurePreferences
import com.dralevan.lib_logrocket.R
import com.logrocket.core.d_2
import com.logrocket.core.v_2
import featureflags2.FeatureFlagManager
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeout
import network.CapturedRequest as RequestCapture
import kotlin.coroutines.resume

object LogRocketController {

    private var initialized = false
    var isInitialized: Boolean
        get() = initialized
        set(value) {
            initialized = value
    }
    private val TAG = LogRocketController::class.java.simpleName

    /**
     * Keyed by URL alone, so at most one request per URL waits for its completing call.
     */
    private var pendingRequests: MutableMap<String, RequestCapture> = HashMap()


    /**
     * Blocks the caller for up to 1500 ms on first use, and runBlocking throws
     * InterruptedException if the thread is interrupted while waiting. Later calls only log.
     */
    @Throws(InterruptedException::class)
    fun initializeBlocking(application: Application, verbose: Boolean) {
        if (!initialized) {
            runBlocking {
                initLogRocketSuspending(application, verbose)
            }
        } else {
            Logger.info(TAG, "LogRocket already initialized")
        }
    }

    private suspend fun initLogRocketSuspending(application: Application, verbose: Boolean) {
        try {
            // If the setup callback has not run within 1500 ms, the wait is cancelled and the
            // catch below clears the flag.
            withTimeout(1500L) {
                suspendCancellableCoroutine<Unit> { continuation ->
                    v_2.c(application, application.baseContext, object : v_2.c_2 {
                        override fun a(options : d_2) {
                            // The prod string is chosen only when the stored ENVIRONMENT equals
                            // PROD's enum name, so a missing value goes to the else branch.
                            if (SecurePreferences.getPreferences(application.baseContext).getString(
                                    "ENVIRONMENT", null
                                ) == FeatureFlagManager.Environment.PROD.name) {
                                options.p("<LOGROCKET_PROD_APP_ID>")
                            } else {
                                options.p("<LOGROCKET_DEV_APP_ID>")
                            }
                            if (verbose) options.s(v_2.b_2.VERBOSE)
                            Logger.info(TAG, "LogRocket initialized")
                            // This is set before resuming, so the flag is already true when
                            // initializeBlocking returns. A callback that arrives after the
                            // timeout still sets it.
                            isInitialized = true
                            options.r(false);
                            options.b(application.getString(R.string.pii_tag))
                            // Skips resuming a continuation the timeout has already cancelled.
                            if (continuation.isActive) continuation.resume(Unit)
                        }
                    })
                }
            }
        } catch (e: TimeoutCancellationException) {
            Logger.error(TAG, "LogRocket failed to initialize", e)
            isInitialized = false
        }
    }

    fun recordRequest(
        requestURL: String,
        requestMethod: String,
        requestHeaders: Map<String, List<String>>,
        body: String?,
        status: Int,
        duration: Double
    ) {

        val interceptor = RedactingInterceptor()

        // Filter the headers
        // Redact specific parts of the body
        val filteredHeaders  = interceptor.filterHeaders(requestHeaders)
        val sanitizedBody = interceptor.sanitizeBody(body)

        // Any second call for a URL completes the stored entry, and requestMethod is not read on
        // this path.
        val existingRequest = pendingRequests[requestURL]
        // The setters are chained with ?., so a null result stops the chain before capture(), but
        // the entry is still removed.
        if (existingRequest != null) {
            // If request already exists, add response details
            existingRequest.setStatusCode(status)
                ?.setDuration(duration)
                ?.setHeaders(filteredHeaders)
                ?.setBody(sanitizedBody)?.capture()

            // Clean up the pending request after sending
            pendingRequests.remove(requestURL)
        } else {
            // If request doesn't exist yet, create a new one with only request details
            val request = interceptor.buildRequestCapture(
                requestURL,
                requestMethod,
                filteredHeaders,
                sanitizedBody
            )
            // Store the request in the pending map
            pendingRequests[requestURL] = request
        }
    }

    /**
     * guid is passed to v_2.b both as the first argument and inside the map, and the log line
     * records none of these values.
     */
    fun identifyUser(guid: String, userName: String, sessionId: String, cif: String) {
        val userVars = mapOf(
            "name" to userName,
            "sessionId" to sessionId,
            "guid" to guid,
            "cif" to cif
        )
        v_2.b(guid, userVars)
        Logger.info(TAG, "LogRocket user identified")
    }
}
