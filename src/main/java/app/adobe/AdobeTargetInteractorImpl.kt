/*
 * Builds Target location requests for a box name, each tagged with the configured environment
 * parameter, and returns the response either as an RxJava Single or from a suspend call. Both
 * paths go through buildTargetRequest, which clears Target cookies first. The suspend path calls
 * the callback-based Target.loadRequest on the IO dispatcher and turns its callback into a
 * coroutine result, failing with AnalyticsException on a blank response or the third-party-cookie
 * message.
 */
package app.adobe

import analytics.AnalyticsException
import analytics.AnalyticsResponse
import analytics.AnalyticsRequestSingle
import app.account.support.Logger
import com.adobe.mobile.Target
import com.adobe.mobile.TargetLocationRequest
import dispatchers.DispatcherProvider
import io.reactivex.Single
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

class AdobeTargetInteractorImpl(private val environment: String, private val dispatcherProvider: DispatcherProvider) : AdobeTargetInteractor {

    override fun fetchTargetRequest(boxName: String): Single<AnalyticsResponse> {
        val request = buildTargetRequest(boxName)
        // Sending and result handling for this path are left to AnalyticsRequestSingle.
        return AnalyticsRequestSingle.fromRequest(request)
    }

    override suspend fun fetchTargetRequestSuspending(boxName: String): AnalyticsResponse {
        val request = buildTargetRequest(boxName)
        // The request is built on the caller's dispatcher; only sending moves to io.
        return withContext(dispatcherProvider.io) {
            sendTargetRequest(request)
        }
    }

    private fun buildTargetRequest(boxName: String): TargetLocationRequest {
        // This runs on every build, for both paths, before the request is created.
        Target.clearCookies()
        val params: MutableMap<String, Any> = HashMap()
        params["environment"] = environment
        return Target.createRequest(boxName, "", params)
    }

    private suspend fun sendTargetRequest(request: TargetLocationRequest): AnalyticsResponse {
        // The isActive checks skip resuming once the coroutine has been cancelled or already
        // resumed, so a late or repeated callback has no effect.
        return suspendCancellableCoroutine { continuation ->
            try {
                Target.loadRequest(request, object : Target.TargetCallback<String> {
                    override fun call(data: String) {
                        Logger.debug(this@AdobeTargetInteractorImpl, "request: ${request.name}, respose: $data")
                        // A blank response or the third-party cookie message counts as a failure
                        when {
                            data.isBlank() -> {
                                if (continuation.isActive) continuation.resumeWithException(AnalyticsException())
                            }
                            // The match ignores case but must cover the whole response, so a
                            // response that only contains this text counts as success.
                            data.equals("cannot set 3rd party cookie", ignoreCase = true) -> {
                                if (continuation.isActive) continuation.resumeWithException(AnalyticsException())
                            }
                            else -> {
                                if (continuation.isActive) continuation.resume(AnalyticsResponse(data))
                            }
                        }
                    }
                })
            } catch (throwable: Throwable) {
                Logger.error(this, "request: ${request.name}, throwable: ${throwable.localizedMessage}", throwable)
                if (continuation.isActive) continuation.resumeWithException(throwable)
            }
        }
    }
}
