/*
 * Wraps the LaunchDarkly Android SDK behind FeatureFlagManager, creating one shared client lazily
 * and answering flag queries through it. Creation reads the stored environment key, anonymous id
 * and app version from SecurePreferences, builds the SDK config and an anonymous user, and
 * initialises the SDK. Later calls look up the client for the selected environment, and create it
 * when that lookup throws. A Mutex guards creation and environment switches so concurrent callers
 * end up sharing one instance. reset closes the client and clears the field, so the next call
 * builds a fresh one.
 */
package app.featureflags

import android.app.Application
import app.account.support.Logger
import app.user.UserRoleProvider
import dispatchers.DispatcherProvider
import com.dralevan.MobileBanking.utilities.SecurePreferences
import com.google.gson.GsonBuilder
import com.launchdarkly.android.LDClient
import com.launchdarkly.android.LDConfig
import com.launchdarkly.android.LDUser
import com.launchdarkly.android.LaunchDarklyException
import featureflags2.FeatureFlagManager
import java.io.IOException
import java.net.URLEncoder
import java.util.UUID
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

class LaunchDarklyFlagManager(
    private val application: Application,
    private val preferences: SecurePreferences,
    private val appManager: UserRoleProvider,
    private val dispatcherProvider: DispatcherProvider,
    gsonBuilder: GsonBuilder
) : FeatureFlagManager {

    /**
     * Starts as PROD, is overwritten from preferences during client creation and by refreshFlags,
     * and decides which client getLDClientForEnvironment returns.
     */
    private var environment: FeatureFlagManager.Environment =
        FeatureFlagManager.Environment.PROD

    override fun getEnvironment(): FeatureFlagManager.Environment = environment

    private var ldClient: LDClient? = null
    /**
     * True only for the release build type; such builds register no secondary keys and always get
     * the default client.
     */
    private val isProduction: Boolean = BuildConfig.BUILD_TYPE == "release"
    private val gson = gsonBuilder.create()
    private val mutex = Mutex()

    /**
     * The unlocked read returns an existing client without a dispatcher switch, and the second
     * read inside the lock stops two coroutines that both saw null from each creating a client.
     */
    private suspend fun initializeAndReturnClient(): LDClient = ldClient ?: withContext(dispatcherProvider.io) {
        mutex.withLock {
            ldClient ?: createNewLDInstance().also { ldClient = it }
        }
    }

    /**
     * Mutates and returns the same builder: fixed channel and platform values, the anonymous id,
     * version and host only when non-null, and the role as JSON in the private attribute groups.
     */
    private fun addUserParams(
        builder: LDUser.Builder,
        host: String?,
        anonymousId: String?,
        version: String?
    ): LDUser.Builder {

        builder.custom("channel", "mobile")
        builder.custom("platform", "android")
        builder.custom("anonymousId", anonymousId)
        version?.let {
            builder.custom("version", version)
        }
        host?.let {
            builder.custom("host", it)
        }
        appManager.getRole()?.let {
            builder.privateCustom("groups", gson.toJson(it))
        }
        return builder
    }

    private suspend fun createNewLDInstance(): LDClient {
        // On first run no environment name is stored, so PROD is written back, and every later
        // creation reads the same value.
        val (key, launchDarklyEnvironment) = withContext(dispatcherProvider.default) {
            val key = preferences.getString(
                "ENVIRONMENT",
                null
            )
            var environment = preferences.getString(
                "LAUNCH_DARKLY_ENVIRONMENT",
                null
            )
            // If the environment has not been previously saved, set it to prod by default.
            if (environment == null) {
                environment =
                    FeatureFlagManager.Environment.PROD.name
                preferences.edit()
                    .putString(
                        "LAUNCH_DARKLY_ENVIRONMENT",
                        environment
                    ).apply()
            }
            Pair(key, environment)
        }

        // The UUID is persisted on first use, so the same anonymous id is reported on every
        // launch.
        val (uuid, appVersion) = withContext(dispatcherProvider.default) {
            Pair(getOrCreateUuid(), getAppVersion())
        }

        // The stored name is uppercased before lookup. A name that matches no Environment
        // constant throws IllegalArgumentException.
        environment = FeatureFlagManager.Environment.valueOf(
            launchDarklyEnvironment.uppercase()
        )

        // The connection timeout is 5 * 1000 = 5000 ms.
        val builder = LDConfig.Builder()
            .setMobileKey(urlEncode("YOUR_LAUNCHDARKLY_MOBILE_KEY"))
            // Must be milliseconds
            .setConnectionTimeoutMillis(5 * 1000)

        // Secondary keys are only added outside of the production app
        if (!isProduction) {
            // These map keys are environment names, matching what getLDClientForEnvironment passes
            // to getForMobileKey for DEV, TEST or QA.
            builder.setSecondaryMobileKeys(
                mapOf(
                    FeatureFlagManager.Environment.DEV.name to urlEncode(
                        "YOUR_LAUNCHDARKLY_MOBILE_KEY"
                    ),
                    FeatureFlagManager.Environment.TEST.name to urlEncode(
                        "YOUR_LAUNCHDARKLY_MOBILE_KEY"
                    ),
                    FeatureFlagManager.Environment.QA.name to urlEncode(
                        "YOUR_LAUNCHDARKLY_MOBILE_KEY"
                    )
                )
            )
        }
        val ldConfig = builder.build()

        // The user key is empty and marked anonymous; the stored ENVIRONMENT value is sent as the
        // host attribute.
        val userBuilder = LDUser.Builder("").anonymous(true)
        val user = addUserParams(userBuilder, key, uuid, appVersion)
            .build()

        withContext(dispatcherProvider.default) {
            // The last argument makes init block for up to 5 seconds while it waits for the first
            // flag values, so it runs off the caller's dispatcher.
            LDClient.init(application, ldConfig, user, 5)
        }

        // The client is fetched by environment lookup, so in a non-release build with environment
        // QA it is the secondary QA client.
        return getLDClientForEnvironment().also {
            Logger.info(this, "New LDCLient Initalized: $it")
        }
    }

    private fun urlEncode(value: String) = URLEncoder.encode(value, "utf-8")

    private fun getAppVersion(): String? {
        return preferences.getString(
            "APP_VERSION",
            null
        )
    }

    private fun getLDClientForEnvironment(): LDClient {
        val ldEnvironment = environment
        // Either condition selects the default client; otherwise the environment name is the
        // secondary key, for example TEST leads to getForMobileKey("TEST").
        return if (ldEnvironment == FeatureFlagManager.Environment.PROD || isProduction) {
            // Default to production environment
            LDClient.get()
        } else {
            // Non-production build, fetch the client for the overridden environment
            LDClient.getForMobileKey(environment.name)
        }
    }

    /**
     * If the lookup throws, the error is logged and the calling thread is blocked until
     * initializeAndReturnClient has created a client.
     */
    private fun getOrCreateLDClient(): LDClient =
        try {
            getLDClientForEnvironment()
        } catch (e: LaunchDarklyException) {
            Logger.error(this, e)
            runBlocking { initializeAndReturnClient() }
        }

    private fun getOrCreateUuid(): String {
        val lastUuid = preferences.getString(LAUNCH_DARKLY_UUID, null)
        val uuid = if (lastUuid == null) {
            val newUuid = UUID.randomUUID().toString()
            preferences.edit().putString(LAUNCH_DARKLY_UUID, newUuid).apply()
            newUuid
        } else {
            lastUuid
        }
        return uuid
    }

    companion object {
        private const val LAUNCH_DARKLY_UUID = "LAUNCH_DARKLY_UUID"
        private const val LD_TIMEOUT_SECS = 5L
    }

    /**
     * This method allows the version to be included in the user attributes sent to LaunchDarkly,
     * and allows us to pass the unique host name for the reported environment.
     */
    @Suppress("unused", "UNUSED_VARIABLE")
    override fun overrideFlag(userId: String, host: String) {

        val userIdToSend = userId ?: ""
        val uuid = getOrCreateUuid()
        val version = getAppVersion()
        // A blank user id is identified as an anonymous user
        val builder = if (userIdToSend.isBlank()) {
            LDUser.Builder("").anonymous(true)
        } else {
            LDUser.Builder(userIdToSend)
        }

        val user = addUserParams(builder, host, uuid, version).build()

        val result = getOrCreateLDClient().identify(builder.build())
        // Anonymous users return without waiting. Named users wait up to LD_TIMEOUT_SECS (5
        // seconds), and any failure or timeout is only logged.
        if (userIdToSend.isBlank()) return
        try {
            result.get(LD_TIMEOUT_SECS, TimeUnit.SECONDS)
        } catch (e: Exception) {
            Logger.error(this, e)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun allFlags(): Map<String, Any> {
        // A null map from the SDK becomes an empty map; the cast is unchecked, so values keep
        // their SDK types.
        val flags: Map<String, *>? = getOrCreateLDClient().allFlags()
        return (flags ?: emptyMap<String, Any>()) as Map<String, Any>
    }

    /**
     * The SDK returns defaultVal when the flag cannot be evaluated.
     */
    override fun getFlagValue(flagName: String, defaultVal: Boolean?) =
        getOrCreateLDClient().boolVariation(flagName, defaultVal)

    override fun reset() {
        try {
            // This does nothing if no client was created. The field is cleared after closing.
            ldClient?.close()
            ldClient = null
        } catch (e: IOException) {
            Logger.error(this, e)
        }
    }

    /**
     * Blocks the caller until a client exists; the stored environment is left unchanged.
     */
    override fun clearOverrides() {
        runBlocking { initializeSuspend() }
    }

    suspend fun initializeSuspend() {
        initializeAndReturnClient()
    }

    override suspend fun refreshFlags(env: FeatureFlagManager.Environment) {
        withContext(dispatcherProvider.default) {
            // The client is obtained before taking the lock because creating it may lock the same
            // non-reentrant Mutex inside initializeAndReturnClient.
            val client = getOrCreateLDClient()
            mutex.withLock {
                ldClient = client
                environment = env
                // Persisting the name makes the next createNewLDInstance, for example after reset,
                // start in this environment.
                preferences.edit()
                    .putString(
                        "LAUNCH_DARKLY_ENVIRONMENT",
                        environment.name
                    ).apply()
            }
        }
    }
}
