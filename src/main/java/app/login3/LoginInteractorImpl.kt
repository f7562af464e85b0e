/*
 * Fetches two named content boxes, a banner and a login priority box, through the Adobe Target
 * request API and hands both to one caller callback. getAdobeLoginObjects starts both fetches
 * concurrently on an IO coroutine. Each fetch is wrapped in awaitCallback, which turns its
 * callback result into a suspending value. Each fetch parses the returned JSON with the injected
 * Gson, or yields null when nothing came back. Once both have finished, onResult runs on the main
 * dispatcher with whatever each fetch produced.
 */
package app.login3

import com.adobe.mobile.Target
import com.dralevan.MobileBanking.managers.EnvironmentSettings
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import app.format.GsonFactory
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import app.account.support.Logger
import com.dralevan.feature_login.model.LoginBanner as BannerBox
import com.dralevan.feature_login.model.LoginPriority as LoginBox

class LoginInteractorImpl(
    private val gson: Gson,
) : LoginInteractor {

    /**
     * Lets callers build the interactor without supplying a parser, using the instance from
     * GsonFactory.
     */
    constructor() : this(gson = GsonFactory.create())

    interface Callback<T> {
        fun onComplete(value: T?)
    }

    private class CallbackAdapter<T>(
        private val c: CancellableContinuation<T?>
    ) : Callback<T> {
        override fun onComplete(value: T?) {
            // The isActive check turns any report after the first resume, or after cancellation,
            // into a no-op instead of resuming twice.
            if (c.isActive) c.resume(value) // avoid double-resume/leaks
        }
    }

    override fun getAdobeLoginObjects(
        bannerBoxName: String,
        loginPriorityBoxName: String,
        onResult: (BannerBox?, LoginBox?) -> Unit
    ) {
        // Each call launches its own coroutine on the IO dispatcher and returns at once, so the
        // result arrives only through onResult.
        CoroutineScope(Dispatchers.IO).launch {
            var bannerBoxObj: BannerBox? = null
            var loginBoxObj: LoginBox? = null

            // Request parameters shared by both boxes
            Target.clearCookies()
            val adobeContext: HashMap<String, kotlin.Any> =
                HashMap<String, kotlin.Any>()
            val environmentName =
                EnvironmentSettings.getEnvironmentName()
            // Both requests read this same map, so the environment entry is sent with each box
            // request.
            adobeContext.put("environment", environmentName)
            try {
                val jobs = listOf(
                    async {
                        bannerBoxObj = awaitCallback<BannerBox?> { callback ->
                            fetchBox(bannerBoxName, adobeContext, callback)
                        }
                    },
                    async {
                        loginBoxObj = awaitCallback<LoginBox?> { callback ->
                            fetchLoginBox(loginPriorityBoxName, adobeContext, callback)
                        }
                    }
                )
                // Waiting on both jobs ensures both variables have been written before they are
                // read below.
                jobs.awaitAll()

                // Deliver the result on the main thread
                withContext(Dispatchers.Main) {
                    // Either argument may be null independently, e.g. an empty banner response
                    // gives onResult(null, loginBoxObj).
                    onResult(bannerBoxObj, loginBoxObj)
                }

            } catch (error: Throwable) {
                // An exception raised in this coroutine is only logged, and onResult is then never
                // called.
                Logger.error(LoginInteractorImpl::class.simpleName, error)
            }
        }
    }

    /**
     * Suspends until the adapter handed to block receives onComplete, then returns that value;
     * block must eventually report, or the caller stays suspended.
     */
    suspend fun <T> awaitCallback(block: (Callback<T>) -> Unit): T? =
        suspendCancellableCoroutine { cont ->
            block(CallbackAdapter(cont))
        }

    /**
     * Requests the box by name with the shared parameters and reports a parsed BannerBox, or null
     * when the response is null or empty.
     */
    fun fetchBox(
        boxName: String,
        param: HashMap<String, kotlin.Any>,
        callback: Callback<BannerBox?>
    ) {
        val bannerBoxJsonFuture = Target.createRequest(
            boxName,
            "",
            param
        )

        // Once ready, parse & invoke callback
        Target.loadRequest(
            bannerBoxJsonFuture,
            { jsonString: String? ->
                if (jsonString.isNullOrEmpty()) {
                    // failed to retrieve banner box
                    callback.onComplete(null)
                } else {
                    // The anonymous TypeToken subclass gives Gson the full target type to
                    // deserialize into.
                    val bannerBox = gson.fromJson<BannerBox?>(
                        jsonString,
                        object : TypeToken<BannerBox?>() {
                        }.type
                    )
                    callback.onComplete(bannerBox)
                }
            }
        )
    }


    /**
     * Follows the same flow as fetchBox but deserializes into LoginBox, so each callback stays
     * typed to its own box.
     */
    fun fetchLoginBox(
        boxName: String,
        param: HashMap<String, kotlin.Any>,
        callback: Callback<LoginBox?>
    ) {
        val boxFuture = Target.createRequest(
            boxName,
            "",
            param
        )

        Target.loadRequest(
            boxFuture,
            { jsonString: String? ->
                if (jsonString.isNullOrEmpty()) {
                    // failed to retrieve login box
                    callback.onComplete(null)
                } else {
                    val box: LoginBox? = gson.fromJson(
                        jsonString,
                        object : TypeToken<LoginBox?>() {
                        }.type
                    )
                    callback.onComplete(box)
                }
            }
        )
    }
}
