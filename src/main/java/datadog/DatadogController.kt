/*
 * Bridges the app's analytics interface to the Datadog SDK. start initializes the SDK once,
 * blocking the caller for up to 1.5 seconds, and registers an analytics event source with
 * AnalyticsHub. Every other call first checks the isDatadogEnabled gate (SDK initialized and the
 * main flag on) and then a per-feature flag. Calls made before a successful start therefore do
 * nothing except write a local log line. Actions and logs are sent on the application coroutine
 * scope's io dispatcher, and logs go through InternalLogger instances cached per LogTarget in
 * loggers.
 */
package datadog

import android.app.Application
import app.account.support.Logger
import app.analytics3.AnalyticsTracker
import app.config.SdkConfiguration
import app.config.SdkCredentials
import dispatchers.DispatcherProvider
import app.factory.DatadogFlags
import app.scope.ApplicationCoroutineScopeProvider
import app.timing.DatadogSdk
import app.timing.FirstPartyInterceptor
import app.timing.NetworkEventListener
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeout
import logging2.LogLevel2
import logging2.LogTarget
import logs.InternalLogger
import monitor.AnalyticsEvent2
import monitor.AnalyticsHub
import monitor.GestureType
import okhttp3.OkHttpClient
import permissions.PermissionState
import tracing.RequestTracingInterceptor
import viewtracking.ScreenTrackingStrategy

class DatadogController @Inject constructor(
    private val useCases: DatadogFlags,
    private val applicationCoroutineScopeProvider: ApplicationCoroutineScopeProvider,
    private val dispatcherProvider: DispatcherProvider,
) : AnalyticsTracker {
    /**
     * Class simple name, also read by LogExceptionHandler to tag its messages.
     */
    internal val tag = DatadogController::class.java.simpleName
    /**
     * Hosts handed to both the application interceptor and the network interceptor in
     * configureOkHttpClient.
     */
    private val allowedHosts = listOf("firstparty.example")
    /**
     * Filled lazily by sendCustomLog and only touched while holding its own monitor.
     */
    private val loggers: HashMap<LogTarget, InternalLogger?> = hashMapOf()

    /**
     * Recomputed on every read, so a flag turned off after start disables later calls without a
     * restart.
     */
    private val isDatadogEnabled: Boolean
        get() = DatadogSdk.isInitialized() && useCases.isDatadogEnabledUseCase.isEnabled()

    /**
     * Forwards to sendCustomLog with no throwable; the two methods take loggerName and level in
     * opposite order.
     */
    override fun log(level: LogLevel2, loggerName: LogTarget, message: String, attributes: Map<String, Any?>) {
        sendCustomLog(loggerName, level, message, null, attributes)
    }

    /**
     * Fire-and-forget: this returns before the action is added, and failures are only logged. A
     * null action is recorded under an empty view name.
     */
    override fun onEvent(action: String?, attributes: Map<String, Any?>) {
        val viewName = action ?: ""
        if (!isDatadogEnabled || !useCases.isDatadogRumEnabledUseCase.isRumEnabled()) {
            Logger.debug(this, "Failed to add action to $action: Datadog RUM is not active or enabled")
            return
        }
        applicationCoroutineScopeProvider.applicationScope().launch(dispatcherProvider.io) {
            try {
                Logger.debug(this@DatadogController, "Attaching custom attributes $attributes to $viewName")
                // Recorded as a custom gesture named by the view name, carrying the given
                // attributes.
                AnalyticsHub.get().addAction(GestureType.CUSTOM, viewName, attributes)
            } catch (e: Exception) {
                Logger.error(this@DatadogController, "Failed to add action to $viewName", e)
            }
        }
    }

    /**
     * Returns early when already initialized, so repeated calls do nothing; a null envName is
     * passed on as an empty string.
     */
    @Throws(InterruptedException::class)
    override fun start(application: Application, envName: String?, remoteEnabled: Boolean) {
        if (DatadogSdk.isInitialized() || !useCases.isDatadogEnabledUseCase.isEnabled()) {
            Logger.info(tag, "Failed to initialize Datadog: Datadog is either already initialized or disabled")
            return
        }

        // Blocks the caller until initialization completes or times out
        runBlocking {
            initDatadogSuspending(application, envName ?: "", remoteEnabled)
        }
    }

    /**
     * The gate is checked only when this runs, so a builder configured before start gets no
     * interceptors and will not pick them up later.
     */
    override fun configureOkHttpClient(builder: OkHttpClient.Builder) {
        if (!isDatadogEnabled || !useCases.isDatadogRumEnabledUseCase.isRumEnabled()) {
            Logger.info(tag, "Failed to add Datadog interceptors: Datadog RUM is not active or enabled")
            return
        }

        builder.addInterceptor(FirstPartyInterceptor(allowedHosts))
            .addNetworkInterceptor(RequestTracingInterceptor(allowedHosts))
            .eventListenerFactory(NetworkEventListener.Factory())
    }

    override fun identifyUser(
        cisId: String?,
        userName: String?,
        guid: String?,
        tltsId: String?,
        investmentId: String?,
        extraInfo: Map<String, Any?>,
    ) {
        if (!isDatadogEnabled) {
            Logger.info(tag, "Failed to register user: Datadog is not active or enabled")
            return
        }

        // extraInfo is added after the fixed keys, so an entry such as "guid" to "a" in extraInfo
        // replaces the guid argument; null values stay in the map.
        val extra = mapOf(
            "guid" to guid,
            "tltsid" to tltsId,
            "investmentId" to investmentId,
        ) + extraInfo
        DatadogSdk.setUserInfo(cisId, userName, extraInfo = extra)
        Logger.info(tag, "User info set: userId=$cisId, username=$userName, extraInfo=$extra")
    }

    /**
     * Returns before launching when the SDK is down or logging is off. The send itself runs
     * asynchronously, and exceptions from building or calling the logger go to LogExceptionHandler
     * instead of reaching the caller.
     */
    fun sendCustomLog(
        loggerName: LogTarget,
        level: LogLevel2,
        message: String,
        throwable: Throwable?,
        attributes: Map<String, Any?>
    ) {
        try {
            if (!isDatadogEnabled || !useCases.isDatadogLoggingEnabledUseCase.isLoggingEnabled()) {
                Logger.info(tag, "Failed to send log: Datadog logging is not active or enabled")
                return
            }
        } catch (ex: Exception) {
            Logger.info(tag, "Failed to send log: an exeption occurs during sending the log.")
        }

        applicationCoroutineScopeProvider.applicationScope().launch(
            LogExceptionHandler(
                this@DatadogController,
                "Failed to send log: an exeption occurs during sending the log."
            ) + dispatcherProvider.io
        ) {
            // Loggers are built lazily, one per LogTarget, and cached; launches on the background
            // dispatcher may run concurrently, so the cache is read and filled under its lock.
            val logger = synchronized(loggers) { loggers[loggerName] ?: run {
                // Each logger writes to both Datadog and logcat, with network info and bundled
                // trace context.
                val instance = InternalLogger.Builder()
                    .setNetworkInfoEnabled(true)
                    .setLogcatLogsEnabled(true)
                    .setDatadogLogsEnabled(true)
                    .setBundleWithTraceEnabled(true)
                    .setLoggerName(loggerName.logName)
                    .build()
                // Stored so that later calls with the same LogTarget reuse this instance.
                loggers[loggerName] = instance
                instance
            } }
            // Only the four listed levels are sent; any other level is dropped silently.
            when (level) {
                LogLevel2.DEBUG -> logger.debug(message, throwable, attributes)
                LogLevel2.INFO -> logger.info(message, throwable, attributes)
                LogLevel2.WARN -> logger.warn(message, throwable, attributes)
                LogLevel2.ERROR -> logger.error(message, throwable, attributes)
                else -> {}
            }
        }
    }

    /**
     * Configuration and initialization run inside the suspendCancellableCoroutine block, which
     * resumes as soon as they return. A timeout after 1500 ms is caught and logged here, so start
     * never throws it.
     */
    private suspend fun initDatadogSuspending(application: Application, envName: String, remoteEnabled: Boolean) {
        try {
            withTimeout(1500L) {
                suspendCancellableCoroutine<Unit> { continuation ->
                    val flags = useCases
                    // Long-task tracking and view tracking follow the RUM flag, view attributes
                    // follow the crash-reporting flag, and user-interaction tracking follows
                    // remoteEnabled.
                    val configuration = SdkConfiguration.Builder(
                            trackUserInteractions = remoteEnabled,
                            trackLongTasks = flags.isDatadogRumEnabledUseCase.isRumEnabled(),
                            trackViewsAttributes = flags.isDatadogCrashReportingEnabledUseCase.isCrashReportingEnabled(),
                            useViewTrackingStrategy = flags.isDatadogRumEnabledUseCase.isRumEnabled()
                        )
                        .setBackgroundEventsEnabled(true)
                        .enableInteractionTracking()
                        .setViewTrackingStrategy(
                            ScreenTrackingStrategy(
                                sessionReplayEnabled = true
                            )
                        )
                        .setLongTaskThreshold(5000L)
                        .build()

                    // The environment comes from start's envName; variant is empty and the service
                    // name is null.
                    val credentials = SdkCredentials(
                        clientToken = "<DATADOG_CLIENT_TOKEN>",
                        envName = envName,
                        variant = "",
                        applicationId = "<DATADOG_APPLICATION_ID>",
                        serviceName = null
                    )
                    DatadogSdk.initialize(application, credentials, configuration, PermissionState.GRANTED)

                    val analyticsEventBuilder = AnalyticsEvent2.Builder()
                    // Registered in the same step, right after initialize returns.
                    AnalyticsHub.register(analyticsEventBuilder.build())

                    // Skips resuming a continuation that the timeout has already cancelled.
                    if (continuation.isActive) {
                        continuation.resume(Unit)
                    }
                }
            }
        } catch (ex: TimeoutCancellationException) {
            Logger.warn(tag, "Failed to initialize Datadog", ex)
        }
    }

}
