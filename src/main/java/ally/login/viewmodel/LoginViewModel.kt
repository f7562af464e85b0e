/*
 * Holds the state of the log-in screen and starts each step of sign-in. Device and app details are
 * collected on a background coroutine into loginDetailsData. The getDetail accessors read that
 * snapshot when TransmitParams, LegacySessionParams or ComebackData are built for LoginManager, so
 * collection should finish first or they return a placeholder. Network fetches for the OTP, token
 * and user info run on the IO dispatcher and post Loading, Success or Failure into LiveData that
 * the activity observes. Flags and device-token cookies that must outlast the view model go to
 * SecurePreferences, while the rest lives in plain fields.
 */
package ally.login.viewmodel

import android.app.Activity
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account.support.Logger
import app.customer.data.CustomerInfoRepository
import app.injection2.UserInfoRepository
import app.injection2.UserInfoStore
import app.network.config.NetworkConfig
import app.oauth.TokenRepository
import app.result.Failure
import app.result.Loading
import app.result.Resource
import app.result.Success
import app.session2.ApplicationData
import app.session4.SessionKeepAliveTimers
import app.state.DeviceTokens
import app.user.CoreBankSettings
import app.user.UserRoleProvider
import accounttype.AccountCategory
import ally.login.banner.LoginApi
import ally.login.banner.LoginBannerInteractor
import dispatchers.DispatcherProvider
import com.dralevan.MobileBanking.utilities.SecurePreferences
import com.dralevan.feature_login.R
import com.dralevan.feature_login.model.LoginBanner
import com.dralevan.feature_login.model.LoginPriority
import com.dralevan.feature_login.util.DeviceSecurityUtils
import com.dralevan.feature_login.util.EnrollmentIntent
import com.dralevan.lib_ally_bank_user.model.AllyUserRole
import com.dralevan.lib_ally_bank_user.model.CiamUserData
import com.dralevan.lib_ally_bank_user.model.UserInfo
import com.dralevan.lib_ally_session.token.TokenResponse
import com.dralevan.lib_transmit.session.model.ComebackData
import com.dralevan.lib_transmit.util.SessionType
import com.dralevan.lib_transmit.util.ApiVersion
import com.dralevan.lib_transmit.util.model.LegacySessionParams
import com.dralevan.lib_transmit.util.model.TransmitParams
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import javax.inject.Inject
import journey.json.LoginManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import login.LoginBannerHolder
import com.dralevan.MobileBanking.dashboard.ui.profile.CustomerInfoManager as CustomerInfoProvider
import com.dralevan.MobileBanking.managers.AccountsManager
import kotlinx.coroutines.Job

/**
 * Built by the injector. Some methods write through the injected allySecurePreferences, while
 * startAuthentication, saveDeviceTokenCookie, isOtpEnabled and getDeviceTokenCookies open
 * SecurePreferences.getInstance(context) instead, so both handles are in use.
 */
class LoginViewModel @Inject constructor(
    private val dispatcherProvider: DispatcherProvider,
    private val bannerInteractor: LoginBannerInteractor,
    private val coreBankSettings: CoreBankSettings,
    private val allySecurePreferences: SecurePreferences,
    private val loginApi: LoginApi,
    private val coreAppManager: UserRoleProvider,
    private val userInfoRepository: UserInfoRepository,
    private val tokenRepository: TokenRepository,
    private val customerInfoProvider: CustomerInfoProvider,
    private val customerInfoRepository: CustomerInfoRepository
) : ViewModel() {

    /**
     * Null until setCiamUserData is called; getCiamUserData hands it back as is.
     */
    private var ciamUserData: CiamUserData? = null

    private val bannerData = MutableLiveData<LoginBanner>()
    private val priorityData = MutableLiveData<LoginPriority>()
    /**
     * Starts as a two-character string of quote marks, not an empty string. setEnrollmentType
     * compares against it, and startAuthentication sends it as the enrollment intent.
     */
    private val loginTypeData = MutableLiveData("\"\"")
    private val errorVisible = MutableLiveData(false)
    private val buttonEnabled = MutableLiveData(true)
    private val otpCodeData = MutableLiveData<String>()
    private val loginDetailsData = MutableLiveData<ApplicationData>()
    private val tokenInfoData = MutableLiveData<Resource<TokenResponse>>()
    private val userInfoData = MutableLiveData<Resource<UserInfo>>()

    /**
     * Empty until updateMaskedUserName runs; it only ever holds the masked form.
     */
    private var maskedUserName = ""

    /**
     * In-memory only and true by default. It is separate from the persisted ALLY_LOB_FLAG that
     * setUserLoggedInBefore writes.
     */
    private var loggedInBefore = true

    /**
     * The login type is committed synchronously before the params are built, so the stored
     * "loginType" matches the enrollmentIntent sent with this attempt. The device-token cookie is
     * looked up for this username and is empty when none was saved.
     */
    fun startAuthentication(username: String, context: Context, authMethod: Pair<SessionType, String>?) {
        SecurePreferences.getInstance(context).edit().apply {
            putString("loginType", loginTypeData.value)
            commit()
        }
        val params = TransmitParams(
            javaScriptData = getDetailE(),
            hardwareId = getDetailF(),
            simId = getDetailD(),
            otherId = DeviceSecurityUtils.resolveGuid(context, username),
            enrollmentIntent = getLoginType().value,
            deviceTokenCookie = getDeviceTokenForUser(context, username),
            applicationId = getDetailA(),
            applicationName = getDetailB(),
            applicationVersion = getDetailC()
        )
        // Unlike startTransmitSession, this call passes the chosen session type, which may be
        // null.
        LoginManager.loginOrBindUser2(
            username = username,
            sessionType = authMethod,
            params = params
        )
    }
    fun setButtonEnabled(value: Boolean) {
        buttonEnabled.value = value
    }

    /**
     * Both values are cleared first, so observers see null before any new data arrives. The banner
     * is cached in the process-wide LoginBannerHolder, so only the first call reaches the
     * interactor. Later calls reuse the cached banner and leave priority null.
     */
    fun fetchBannerAndPriorityData(context: Context) {
        bannerData.value = null
        priorityData.value = null
        if (LoginBannerHolder.INSTANCE.banner == null) {
            // isProd picks between the production and test string resources for both ids.
            val loginCid = if (coreBankSettings.isProd) {
                context.getString(R.string.adobe_target_login)
            } else {
                context.getString(R.string.adobe_target_login_test)
            }
            val priorityCid = if (coreBankSettings.isProd) {
                context.getString(R.string.adobe_target_login_priority)
            } else {
                context.getString(R.string.adobe_target_login_priority_test)
            }
            bannerInteractor.getAdobeLoginData(loginCid, priorityCid) { banner, priority ->
                viewModelScope.launch(Dispatchers.Main) {
                    LoginBannerHolder.INSTANCE.banner = banner
                    bannerData.value = banner
                    // Priority is shown only when the stored flag is false and enabled is exactly
                    // true. A null priority or a null enabled skips it. For example, with the flag
                    // set, priorityData stays at the null from the reset above.
                    if (!isLobFlagSet() && priority?.enabled == true) {
                        priorityData.value = priority
                    }
                }
            }
        } else {
            bannerData.value = LoginBannerHolder.INSTANCE.banner
        }
    }

    /**
     * The cached customer info is cleared before the refresh. A failure is only logged and no
     * state is exposed to observers.
     */
    fun fetchCustomerInformation() {
        viewModelScope.launch(dispatcherProvider.io) {
            try {
                customerInfoProvider.clear()
                customerInfoRepository.refreshCustomerInfo()
            } catch (e: Exception) {
                Logger.e(tag, """Fetch Customer Info Failed - Reason: $e""")
            }
        }
    }

    fun setCiamUserData(userData: CiamUserData) {
        this.ciamUserData = userData
    }

    /**
     * postValue is used because this runs on the IO dispatcher. On any failure null is posted, so
     * an observer sees no code rather than an earlier one.
     */
    fun fetchOtp() {
        viewModelScope.launch(dispatcherProvider.io) {
            try {
                val response = loginApi.getOtp(NetworkConfig.INSTANCE.authToken, NetworkConfig.INSTANCE.baseUrl)
                otpCodeData.postValue(response.otpCode)
            } catch (e: Exception) {
                Logger.logException(tag, e)
                otpCodeData.postValue(null)
            }
        }
    }

    /**
     * viewModelScope runs this on its default main dispatcher, so the commit writes synchronously
     * there. The caller returns before it happens. isLobFlagSet reads this key.
     */
    fun setUserLoggedInBefore(value: Boolean) {
        viewModelScope.launch {
            allySecurePreferences.edit().apply {
                putBoolean("ALLY_LOB_FLAG", value)
                commit()
            }
        }
    }

    /**
     * Loading is posted before the launch so observers see it first. A null response and a thrown
     * exception both post Failure with a new, empty Throwable, so the cause is not passed on. The
     * keep-alive timer is scheduled only after a successful response.
     */
    fun fetchTokenInfo() {
        tokenInfoData.postValue(Loading())
        viewModelScope.launch(dispatcherProvider.io) {
            try {
                val response = tokenRepository.fetchTokenInfo()
                if (response == null) {
                    tokenInfoData.postValue(Failure(Throwable()))
                } else {
                    tokenInfoData.postValue(Success(response))
                    SessionKeepAliveTimers.scheduleApigeeTimer(response)
                }
            } catch (e: Exception) {
                tokenInfoData.postValue(Failure(Throwable()))
            }
        }
    }

    fun setLoggedInBefore(value: Boolean) {
        loggedInBefore = value
    }

    /**
     * Returns the Job so initTransmitSession can wait for it. Both results start empty. If
     * collectDeviceInfo throws, both stay empty. If collectRsaData throws after it, jsoData keeps
     * the collected value and the ids stay empty. Only the first and third parts of the triple are
     * used, and a post always happens.
     */
    fun setupAuthDataCollection(activity: Activity): Job =
        viewModelScope.launch(dispatcherProvider.io) {
            var jsoData = ""
            var deviceIdData = Triple("", "", "")
            try {
                jsoData = DeviceSecurityUtils.collectDeviceInfo(activity)
                deviceIdData = DeviceSecurityUtils.collectRsaData(activity)
            } catch (e: Exception) {
                Logger.logException(tag, e)
            }
            val versionData = coreBankSettings.appVersion
            val clientIdData = coreBankSettings.appId
            val deviceTypeData = coreBankSettings.applicationName
            val hardwareIdData = deviceIdData.first
            val hardwareTypeData = deviceIdData.third
            loginDetailsData.postValue(
                ApplicationData(
                    applicationVersion = versionData,
                    applicationId = clientIdData,
                    applicationName = deviceTypeData,
                    javaScriptData = jsoData,
                    hardwareId = hardwareIdData,
                    simId = hardwareTypeData
                )
            )
        }

    /**
     * Loading is posted at once. With forceRefresh the value comes from UserInfoStore; otherwise
     * userInfoRepository is called. Any exception is logged and posts Failure with an empty
     * Throwable, dropping the original.
     */
    fun fetchUserInfo(forceRefresh: Boolean = false) {
        userInfoData.postValue(Loading())
        viewModelScope.launch(dispatcherProvider.io) {
            try {
                if (forceRefresh) {
                    userInfoData.postValue(
                        Success(
                            UserInfoStore.getUserInfo()
                        )
                    )
                } else {
                    val response = userInfoRepository.fetchUserInfo()
                    userInfoData.postValue(Success(response))
                }
            } catch (e: Exception) {
                Logger.e(tag, """Fetch UserInfo Failed - Reason: $e""")
                userInfoData.postValue(Failure(Throwable()))
            }
        }
    }

    fun getLoginDetails(): LiveData<ApplicationData> = loginDetailsData

    /**
     * The getDetail accessors read the current snapshot rather than observing it. Until collection
     * has posted, each one returns the two-quote placeholder.
     */
    fun getDetailA(): String = getLoginDetails().value?.applicationId
        ?: "\"\""

    fun getDetailB(): String = getLoginDetails().value?.applicationName
        ?: "\"\""

    fun getDetailC(): String = getLoginDetails().value?.applicationVersion
        ?: "\"\""

    fun getBanner(): LiveData<LoginBanner> = bannerData

    fun getLoginType(): LiveData<String> = loginTypeData

    fun getDetailD(): String = getLoginDetails().value?.hardwareId
        ?: "\"\""

    fun getErrorVisible(): LiveData<Boolean> = errorVisible

    fun getDetailE(): String = getLoginDetails().value?.javaScriptData
        ?: "\"\""

    /**
     * Only the JavaScript data, the app details and the token are sent; no hardware ids or
     * device-token cookie are included.
     */
    fun startLegacySession(accessToken: String) {
        val params = LegacySessionParams(
            javaScriptData = getDetailE(),
            applicationId = getDetailA(),
            applicationName = getDetailB(),
            applicationVersion = getDetailC(),
            accessToken = accessToken
        )
        LoginManager.startLegacySessionJourney(params)
    }

    fun getMaskedUserName(): String = maskedUserName

    fun getOtpCode(): LiveData<String> = otpCodeData

    fun getPriority(): LiveData<LoginPriority> = priorityData

    /**
     * Falls back to INVEST when nothing is stored. valueOf throws IllegalArgumentException if the
     * stored text is not an AccountCategory name. A stored "BANK" yields
     * AccountCategory.BANK.priorityIntent.
     */
    fun getPriorityLoginIntent(): String {
        val preference = allySecurePreferences.getString("PRIORITY_LOGIN_USER_ROLES", AccountCategory.INVEST.name)
        val userRole = preference ?: AccountCategory.INVEST.name
        return AccountCategory.valueOf(userRole).priorityIntent
    }

    /**
     * The stored text is parsed with Gson into DeviceTokens. A user without an entry, or an empty
     * store, yields an empty string.
     */
    fun getDeviceTokenForUser(context: Context, username: String): String {
        val jsonString = getDeviceTokenCookies(context)
        return if (jsonString.isNotEmpty()) {
            val type = object : TypeToken<DeviceTokens>() {}.type
            Gson().fromJson<DeviceTokens>(jsonString, type).deviceTokenCookieMap[username] ?: ""
        } else {
            ""
        }
    }

    fun getDetailF(): String = getLoginDetails().value?.simId
        ?: "\"\""

    fun getButtonEnabled(): LiveData<Boolean> = buttonEnabled

    fun getTokenInfo(): LiveData<Resource<TokenResponse>> = tokenInfoData

    fun getCiamUserData(): CiamUserData? = ciamUserData

    fun getUserInfo(): LiveData<Resource<UserInfo>> = userInfoData

    /**
     * Order decides overlaps: bank plus investment gives ALL before the single checks run. Bank
     * also wins over the later roles, so a bank and mortgage user maps to BANK. NONE is returned
     * when no flag is set.
     */
    fun getUserType(allyUserRole: AllyUserRole): AccountCategory {
        return when {
            allyUserRole.isBank && allyUserRole.isInvestment -> AccountCategory.ALL
            allyUserRole.isBank -> AccountCategory.BANK
            allyUserRole.isInvestment -> AccountCategory.INVEST
            allyUserRole.isCreditCard -> AccountCategory.CREDIT_CARD
            allyUserRole.isAuto -> AccountCategory.AUTO
            allyUserRole.isMortgage -> AccountCategory.MORTGAGE
            allyUserRole.isWealth -> AccountCategory.WEALTH
            else -> AccountCategory.NONE
        }
    }

    fun isLoggedInBefore(): Boolean = loggedInBefore

    /**
     * coreAppManager.init always runs on the main thread, whatever thread calls this method.
     */
    fun initializeUserBasedFeatures(context: Context) {
        viewModelScope.launch {
            withContext(Dispatchers.Main) {
                coreAppManager.init(context)
            }
        }
    }

    fun isNonProductionRelease(): Boolean {
        // Always false in this build
        return "release" == "staging" && !coreBankSettings.isProd
    }

    /**
     * The stored OTP_ENABLE switch counts only when isNonProductionRelease is true. If nothing is
     * stored, the switch reads as false.
     */
    fun isOtpEnabled(context: Context): Boolean {
        return isNonProductionRelease() && SecurePreferences.getInstance(context).getBoolean("OTP_ENABLE", false)
    }

    fun isLobFlagSet(): Boolean {
        return allySecurePreferences.getBoolean("ALLY_LOB_FLAG", false)
    }

    /**
     * Unlike startAuthentication, no login type is saved and neither an enrollment intent nor a
     * session type is sent.
     */
    fun startTransmitSession(currentUser: String, context: Context) {
        val params = TransmitParams(
            javaScriptData = getDetailE(),
            hardwareId = getDetailF(),
            simId = getDetailD(),
            otherId = DeviceSecurityUtils.resolveGuid(context, currentUser),
            deviceTokenCookie = getDeviceTokenForUser(context, currentUser),
            applicationId = getDetailA(),
            applicationName = getDetailB(),
            applicationVersion = getDetailC()
        )
        LoginManager.loginOrBindUser2(
            username = currentUser,
            params = params
        )
    }

    /**
     * The three arguments fill the first positions of ComebackData. They are followed by the app
     * id, name and version from the collected snapshot.
     */
    fun sendComeback(channelType: String, comebackType: String, comebackInput: String) {
        val data = ComebackData(
            channelType,
            comebackType,
            comebackInput,
            getDetailA(),
            getDetailB(),
            getDetailC()
        )
        LoginManager.ssoComeback(data)
    }

    fun saveAccessToken(accessToken: String) {
        tokenRepository.saveAccessToken(accessToken)
    }

    /**
     * The role is written asynchronously on the main dispatcher, but the network role is set at
     * once on the calling thread. getPriorityLoginIntent later reads the stored name.
     */
    fun savePriorityLoginUserRole(userType: AccountCategory) {
        viewModelScope.launch {
            allySecurePreferences.edit().apply {
                putString("PRIORITY_LOGIN_USER_ROLES", userType.name)
                commit()
            }
        }
        LoginManager.setLoginNetworkUserRole(userType.priorityIntent)
    }

    /**
     * The entry for this username is added, or replaces an earlier one, because Map plus
     * overwrites an existing key. A null cookie is stored as an empty string. For example, a
     * stored {a to x} with b and null becomes {a to x, b to ""}.
     */
    fun saveDeviceTokenCookie(context: Context, username: String, journeyCookie: String?) {
        val jsonString = getDeviceTokenCookies(context)
        val map: DeviceTokens
        if (jsonString.isNotEmpty()) {
            val type = object : TypeToken<DeviceTokens>() {}.type
            // The new entry for this user is added to the stored cookie map of the copy.
            map =
                Gson().fromJson<DeviceTokens>(jsonString, type).let { it.copy(deviceTokenCookieMap = it.deviceTokenCookieMap + (username to (journeyCookie ?: ""))) }
        } else {
            map = DeviceTokens(deviceTokenCookieMap = mapOf(username to (journeyCookie ?: "")))
        }
        SecurePreferences.getInstance(context).edit().apply {
            putString("DEVICE_TOKEN_COOKIE_MAP", map.toString())
            commit()
        }
    }

    fun setEnrollmentType(enrollmentType: EnrollmentIntent) {
        // Once the login type is the biometrics intent, later calls leave it unchanged, so a
        // biometrics enrollment cannot be overwritten by another intent until the view model is
        // recreated; a passcode intent is kept through the password sign-in that it waits for.
        if (loginTypeData.value != EnrollmentIntent.BIOMETRICS.enrollmentIntent &&
            !(loginTypeData.value == EnrollmentIntent.PASSCODE.enrollmentIntent && enrollmentType == EnrollmentIntent.PASSWORD)) {
            loginTypeData.value = enrollmentType.enrollmentIntent
        }
    }

    fun setErrorVisible(isVisible: Boolean) {
        errorVisible.value = isVisible
    }

    fun updateMaskedUserName(value: String) {
        Logger.e(tag, "maskedUserName: $maskedUserName, updated value: $value")
        maskedUserName = maskUserName(username = value)
    }

    /**
     * Returns an empty string both when the key is missing and when the stored value is null.
     */
    private fun getDeviceTokenCookies(context: Context): String {
        return SecurePreferences.getInstance(context)
            .getString("DEVICE_TOKEN_COOKIE_MAP", "") ?: ""

    }

    /**
     * Keeps the first four characters and appends six asterisks. A shorter name is kept whole:
     * "jsmith01" becomes "jsmi******" and "abc" becomes "abc******". An empty name stays empty.
     */
    private fun maskUserName(username: String): String = if (username.isNotEmpty()) {
        username.take(4) + "******"
    } else ""

    // State of the log-in activity (LoginActivity reads it through the members below).
    private val loginEvents = MutableLiveData<Boolean>()
    /**
     * Holds Loading while device data is collected and Success(true) once the collection job has
     * finished.
     */
    private val transmitStatus = MutableLiveData<Resource<Boolean>>()
    private val userDataState = MutableLiveData<Resource<UserInfo>>()
    private val usernameData = MutableLiveData<String>()
    private var autoLoginActive = false
    private var sessionInitialized = false
    private var managePrompt = false
    private var recoverMessageAfterLogin = false
    /**
     * Set through setAccountCategory and used by completeAuthentication. It stays NONE if never
     * set.
     */
    private var accountCategory = AccountCategory.NONE

    /** Filled by an earlier screen of the forgot-password flow; read when the request is sent. */
    var dobMonth: String = ""
    var dobDay: String = ""
    var dobYear: String = ""
    var last4Card: String = ""

    fun getLoginEvents(): LiveData<Boolean> = loginEvents

    fun getTransmitStatus(): LiveData<Resource<Boolean>> = transmitStatus

    fun getUserDataState(): LiveData<Resource<UserInfo>> = userDataState

    fun getUsername(): LiveData<String> = usernameData

    fun setUsername(value: String) {
        usernameData.value = value
    }

    fun setAutoLoginActive(active: Boolean) {
        autoLoginActive = active
    }

    fun setSessionInitialized(initialized: Boolean) {
        sessionInitialized = initialized
    }

    fun setManagePrompt(value: Boolean) {
        managePrompt = value
    }

    fun setRecoverMessageAfterLogin(value: Boolean) {
        recoverMessageAfterLogin = value
    }

    fun setAccountCategory(category: AccountCategory) {
        accountCategory = category
    }

    /**
     * The initial screen is shown while no Transmit session has been started; a session already
     * under way keeps the screen it shows.
     */
    fun shouldDisplayFragment(): Boolean = !sessionInitialized

    /**
     * Lets the activity set up its views, then collects the device data that the Transmit session
     * sends; the status turns to success once it is collected (collection failures leave empty
     * values, so it never fails).
     */
    fun initTransmitSession(activity: Activity) {
        // The event is raised and Loading is set synchronously, before collection starts.
        // Observers therefore see both before any device data is posted.
        loginEvents.value = true
        transmitStatus.value = Loading()
        val collection = setupAuthDataCollection(activity)
        viewModelScope.launch {
            // Suspends until the collection coroutine, including its post of the details, has
            // completed. The status is then set on the main dispatcher.
            collection.join()
            transmitStatus.value = Success(true)
        }
    }

    /**
     * Starts authentication once per log-in screen with the journey version chosen now (the flag is
     * read on every resume); REFRESH and a reset clear the flag so the next status starts it again.
     */
    fun beginAuthentication(versionTwo: Boolean) {
        // Only the journey version is set here. The flag stops a later call from changing it until
        // setSessionInitialized(false) clears it, and shouldDisplayFragment turns false meanwhile.
        if (!sessionInitialized) {
            sessionInitialized = true
            LoginManager.setTransmitVersion(
                if (versionTwo) ApiVersion.VERSION_2.value else ApiVersion.VERSION_1.value
            )
        }
    }

    /** The accounts behind the snapshot tab, handed to the sign-in manager. */
    fun getSnapshotRepository(): AccountsManager = AccountsManager.getInstance()

    /**
     * The legacy path always selects version 1 through the same once-only guard.
     */
    fun beginLegacyAuthentication() = beginAuthentication(false)

    /**
     * Logs the saved user in again: the journey offers the authenticators the device has on, and the log-in screen
     * prompts for the one chosen in the settings (Sign in with).
     */
    fun loadBiometricRecovery(username: String, activity: Activity) {
        // A null method leaves the session type for LoginManager to choose.
        startAuthentication(username, activity, null)
    }

    /** A return to the log-in screen with a payload from another flow is sent back as a comeback. */
    fun handleReturnPayload(returnKey: String, payloadType: String, payload: String) {
        sendComeback(returnKey, payloadType, payload)
    }

    /** The caller has stored the access token (saveAccessToken); the user info is then fetched with it. */
    @Suppress("UNUSED_PARAMETER")
    fun retrieveUserInfo(accessToken: String) {
        // The token argument is not passed on; the data is loaded through userInfoRepository
        // alone.
        loadUserDataState()
    }

    /** Records the signed-in user's category and that the user has logged in, then loads the user data. */
    fun completeAuthentication() {
        // The category is saved and sent to LoginManager first. Then the persisted flag and the
        // in-memory flag are set, and the user data is loaded last.
        savePriorityLoginUserRole(accountCategory)
        setUserLoggedInBefore(true)
        setLoggedInBefore(true)
        loadUserDataState()
    }

    /**
     * forceRefresh makes fetchUserInfo read UserInfoStore instead of calling the repository.
     */
    fun loadUserInfo() = fetchUserInfo(forceRefresh = true)

    fun loadAccounts(context: Context) {
        initializeUserBasedFeatures(context)
        // The accounts load is started right away, with true as its argument, while the user-based
        // features are set up in a separate launched coroutine.
        AccountsManager.getInstance().loadAccounts(true)
    }

    /**
     * Posts to userDataState, not userInfoData. Unlike fetchUserInfo, its Failure carries the
     * actual exception.
     */
    private fun loadUserDataState() {
        userDataState.postValue(Loading())
        viewModelScope.launch(dispatcherProvider.io) {
            try {
                userDataState.postValue(Success(userInfoRepository.fetchUserInfo()))
            } catch (e: Exception) {
                Logger.e(tag, """Load user data failed - Reason: $e""")
                userDataState.postValue(Failure(e))
            }
        }
    }

    companion object {
        /**
         * Every Logger call in this class uses the simple class name as its tag.
         */
        private val tag = LoginViewModel::class.java.simpleName
    }
}
