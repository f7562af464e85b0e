// Stand-in for the sign-in SDK's manager (the journey client that runs log-in, the device's passcode and
// biometric authenticators, the legacy session, token refresh and log-out, and hands its prompts, responses
// and errors to the log-in screens). The SDK is absent: the journey is sent to the bank's sign-in endpoints
// over the app's own HTTP client (CoreNetwork's, else a plain one), and what the SDK keeps on the device
// (bound user, enrolled authenticators) is kept in the app's secure preferences. A biometric sign-in asks for
// the app's own fingerprint prompt and the device's fingerprint sensor, and reaches the bank only once the
// sensor accepts the finger.
package journey.json

import android.app.Activity
import android.app.Application
import android.hardware.fingerprint.FingerprintManager
import android.os.CancellationSignal
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.account.support.Logger
import app.auth.session.FingerprintPromptController2
import app.event3.Event2
import app.session2.TransmitSessionState
import app.user.CoreBankSettings
import com.dralevan.MobileBanking.utilities.SecurePreferences
import com.dralevan.feature_login.util.EnrollmentIntent
import com.dralevan.lib_transmit.session.model.ComebackData
import com.dralevan.lib_transmit.session.model.ForgotPasswordIntentData
import com.dralevan.lib_transmit.util.ApiVersion
import com.dralevan.lib_transmit.util.LoginAuthenticator
import com.dralevan.lib_transmit.util.SessionType
import com.dralevan.lib_transmit.util.model.AuthenticatorData
import com.dralevan.lib_transmit.util.model.LegacySessionParams
import com.dralevan.lib_transmit.util.model.TransmitParams
import com.dralevan.model.DialogDataModel
import com.ts.mobile.sdk.FingerprintPromptControllerListener
import corenetwork.CoreNetwork
import fingerprint.FingerprintPromptDialog
import java.io.IOException
import java.lang.ref.WeakReference
import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import org.json.JSONObject
import session2.HeaderMaps
import session2.SessionStore

object LoginManager {
    private const val TAG = "LoginManager"
    private const val BOUND_USER_KEY = "JOURNEY_BOUND_USER"
    private const val ENROLLED_KEY = "JOURNEY_ENROLLED_AUTHENTICATORS"
    private const val DISABLED_KEY = "JOURNEY_DISABLED_AUTHENTICATORS"
    private const val RESEND_OTP = "RESEND_OTP"

    private val fallbackClient by lazy { OkHttpClient() }
    private var application: Application? = null
    private var settings: CoreBankSettings? = null
    private var sessionStore: SessionStore? = null
    private var preferences: SecurePreferences? = null
    private var params: TransmitParams? = null
    private var transmitVersion = ApiVersion.VERSION_1.value
    private var username = ""
    private var networkUserRole = ""
    private var openStep: String? = null
    /** The bank's sign-in answer, held while the enrolment that the sign-in asked for, or its confirmation, is open. */
    private var heldSignIn: String? = null
    private var lastAttempt: Pair<SessionType, String>? = null
    private var fingerprintPrompt: WeakReference<*>? = null
    /** The biometric sign-in waiting for the app's fingerprint prompt, and the sensor listening while it shows. */
    private var biometricAttempt: Pair<SessionType, String>? = null
    private var listening: CancellationSignal? = null
    @Volatile private var inProgress = false
    @Volatile private var call: Call? = null

    private val sessionState = MutableLiveData(TransmitSessionState())
    private val uiPromises = MutableLiveData<Event2<Pair<String, String>>>()
    private val responses = MutableLiveData<Event2<String>>()
    private val errors = MutableLiveData<Event2<DialogDataModel>>()
    private val tokens = MutableLiveData<Event2<String>>()

    /** Refreshed tokens (access_token, id_token), as the JSON text the server answered. */
    val tokenResponse: LiveData<Event2<String>> get() = tokens

    // The same streams under the names the log-in settings screens use.
    val authenticationPromptLiveData: LiveData<Event2<Pair<String, String>>> get() = uiPromises
    val responseLiveData: LiveData<Event2<String>> get() = responses
    val response: LiveData<Event2<String>> get() = responses
    val dialogLiveData: LiveData<Event2<DialogDataModel>> get() = errors

    fun getUiPromiseEvent(): LiveData<Event2<Pair<String, String>>> = uiPromises

    fun initialize(
        application: Application,
        activity: Activity,
        coreBankSettings: CoreBankSettings,
        snapshotRepository: Any?,
        headerMaps: HeaderMaps,
        sessionStore: SessionStore,
        securePreferences: SecurePreferences
    ) {
        this.application = application
        settings = coreBankSettings
        this.sessionStore = sessionStore
        preferences = securePreferences
        Logger.log(TAG, "initialized, journey $transmitVersion, bound user: ${isUserBound()}")
        // Opened again while signed in (the log-in settings), the session stays signed in, so that log-out ends it.
        sessionState.postValue(TransmitSessionState(isTransmitSessionActive = hasActiveSession(), hasBoundUser = isUserBound()))
        responses.postValue(Event2("initialized"))
    }

    /** "v1" or "v2"; sent with every journey as its version. */
    fun setTransmitVersion(version: String) {
        transmitVersion = version
    }

    fun getSdkVersion(): String = transmitVersion

    fun setLoginNetworkUserRole(role: String) {
        networkUserRole = role
    }

    fun getSessionState(): LiveData<TransmitSessionState> = sessionState

    fun getLoginStateFlow(): LiveData<TransmitSessionState> = sessionState

    fun getUiPromises(): LiveData<Event2<Pair<String, String>>> = uiPromises

    fun getResponses(): LiveData<Event2<String>> = responses

    fun getErrors(): LiveData<Event2<DialogDataModel>> = errors

    fun postUIPrompt(formId: String, payload: String) {
        uiPromises.postValue(Event2(formId to payload))
    }

    fun postResponse(response: String) {
        responses.postValue(Event2(response))
    }

    fun hasActiveSession(): Boolean = sessionState.value?.isTransmitSessionActive() == true

    fun isAuthenticationInProgress(): Boolean = inProgress

    fun isLoginUIActive(): Boolean = inProgress || openStep != null

    fun isFormSessionActive(): Boolean = openStep != null

    // ---------------------------------------------------------------- the bound user

    fun getBoundUserId(): String = preferences?.getString(BOUND_USER_KEY, "") ?: ""

    fun isUserBound(): Boolean = getBoundUserId().isNotEmpty()

    fun getUsername(): String = username.ifEmpty { getBoundUserId() }

    fun getCurrentUsername(): String = getUsername()

    fun unbindAllUsers() {
        preferences?.edit()?.remove(BOUND_USER_KEY)?.remove(ENROLLED_KEY)?.commit()
        username = ""
        sessionState.postValue(TransmitSessionState())
        postResponse("STATUS_UNBOUND")
    }

    // ---------------------------------------------------------------- authenticators

    private fun names(key: String): Set<String> = preferences?.getStringSet(key, emptySet()) ?: emptySet()

    private fun mark(key: String, authenticator: LoginAuthenticator, on: Boolean) {
        val set = names(key).toMutableSet()
        if (on) set.add(authenticator.authenticatorName) else set.remove(authenticator.authenticatorName)
        preferences?.edit()?.putStringSet(key, set)?.commit()
    }

    private fun setEnrolled(authenticator: LoginAuthenticator, on: Boolean) {
        mark(ENROLLED_KEY, authenticator, on)
        mark(DISABLED_KEY, authenticator, false)
    }

    /** The password is always there; the passcode and biometrics once enrolled on this device for the bound user. */
    fun getAuthenticatorData(authenticator: LoginAuthenticator): AuthenticatorData {
        val enrolled = authenticator == LoginAuthenticator.PASSWORD ||
            (isUserBound() && authenticator.authenticatorName in names(ENROLLED_KEY))
        return AuthenticatorData(isAvailable = true, isEnrolled = enrolled,
            isEnabled = enrolled && authenticator.authenticatorName !in names(DISABLED_KEY),
            isDefaultAuthenticator = authenticator == LoginAuthenticator.PASSWORD)
    }

    fun getAuthenticator(authenticator: LoginAuthenticator): AuthenticatorData = getAuthenticatorData(authenticator)

    /**
     * The log-in settings: which device authenticators are enrolled and on (no passcode rule is set here). The
     * screens read biometrics as enrolled only, so biometrics switched off count as not enrolled.
     */
    fun fetchLoginSettings() {
        val passcode = getAuthenticatorData(LoginAuthenticator.PASSCODE)
        val biometrics = getAuthenticatorData(LoginAuthenticator.BIOMETRICS_DEVICE).isEnabled ||
            getAuthenticatorData(LoginAuthenticator.BIOMETRICS_FINGERPRINT).isEnabled
        postResponse(JSONObject().put("fromSettings", true)
            .put("biometricsData", JSONObject().put("isEnrolled", biometrics))
            .put("passcodeData", JSONObject().put("isEnrolled", passcode.isEnrolled).put("isEnabled", passcode.isEnabled).put("regex", ""))
            .toString())
    }

    fun setPasscodeEnabled(enabled: Boolean) {
        mark(DISABLED_KEY, LoginAuthenticator.PASSCODE, !enabled)
        postResponse("STATUS_COMPLETE")
    }

    fun changePasscode() = beginSettingsPasscodeFlow()

    /** Passcode: opens its entry; biometrics: enrols this device's biometrics at the bank. */
    fun startEnrollment(enrollmentIntent: String, fromSettings: Boolean = false) {
        if (enrollmentIntent == LoginAuthenticator.PASSCODE.authenticatorName) {
            beginSettingsPasscodeFlow()
            return
        }
        val form = FormBody.Builder().add("deviceIdentifier", deviceId(params ?: TransmitParams()))
            .add("modalityType", "biometrics").build()
        send("profile/enrollment", form) { code, text, _ ->
            if (code in 200..299) {
                setEnrolled(LoginAuthenticator.BIOMETRICS_DEVICE, true)
                postUIPrompt(LoginAuthenticator.BIOMETRICS_DEVICE.authenticatorName, "STATUS_COMPLETE")
            } else {
                refused(code, text)
            }
        }
    }

    fun disableAuthenticator(authenticator: LoginAuthenticator) {
        mark(DISABLED_KEY, authenticator, true)
        postUIPrompt(authenticator.authenticatorName, "STATUS_COMPLETE")
    }

    /**
     * Removes the authenticator's enrolment at the bank and on this device; the other authenticators stay. Done, it
     * reports on the authenticator's prompt, as the set-up does, so the log-in settings load again.
     */
    fun unenrollAuthenticator2(authenticator: LoginAuthenticator, close: Boolean) {
        val modality = if (authenticator == LoginAuthenticator.PASSCODE) "passcode" else "biometrics"
        send("profile/enrollment?modalityType=$modality", null, method = "DELETE") { code, text, _ ->
            if (code in 200..299) {
                setEnrolled(authenticator, false)
                postUIPrompt(authenticator.authenticatorName, if (close) "STATUS_COMPLETE_CLOSE" else "STATUS_COMPLETE")
            } else {
                refused(code, text)
            }
        }
    }

    /** The names of the enrolled device authenticators, e.g. "passcode, fingerprint"; empty when none. */
    fun getAuthenticationMethodLabel(): String =
        LoginAuthenticator.values().filter { it != LoginAuthenticator.PASSWORD && getAuthenticatorData(it).isEnabled }
            .joinToString(", ") { it.authenticatorName }

    // ---------------------------------------------------------------- log-in

    /**
     * Starts a journey for the user; with credentials it signs in, without it only opens the session. A device
     * authenticator (passcode, biometrics) signs in only once enrolled and enabled here; else a bound user's journey
     * offers the authenticators this device has on (selectAuthenticator, with their number) and the screen chooses.
     */
    fun loginOrBindUser2(username: String, sessionType: Pair<SessionType, String>? = null, params: TransmitParams) {
        this.username = username
        this.params = params
        sessionState.postValue(TransmitSessionState(isTransmitSessionActive = true, hasBoundUser = isUserBound()))
        if (sessionType != null && usable(sessionType.first)) {
            authenticate(sessionType)
        } else if (isUserBound()) {
            postUIPrompt("selectAuthenticator", LoginAuthenticator.values().count { getAuthenticatorData(it).isEnabled }.toString())
        }
    }

    private fun usable(type: SessionType): Boolean {
        val authenticator = LoginAuthenticator.values().firstOrNull { it.transmitAuthenticatorType == type.transmitAuthenticatorType }
        return authenticator == null || getAuthenticatorData(authenticator).isEnabled
    }

    fun updateAuthenticationMethod(authContext: Pair<SessionType, String>, enrollmentIntent: String?) {
        params?.enrollmentIntent = enrollmentIntent
        authenticate(authContext)
    }

    fun submitInput(input: Pair<SessionType, String>, username: String) {
        this.username = username
        authenticate(input)
    }

    fun retryLogin() {
        lastAttempt?.let { authenticate(it) } ?: notAttempted("retryLogin")
    }

    fun relogin() = retryLogin()

    /** Asks for the passcode entry again (the passcode enrolment's input form). */
    fun forcePasscodeEntry() = beginSettingsPasscodeFlow()

    /**
     * The password goes to the JSON sign-in endpoint; the passcode, biometrics and one-time codes to the
     * form sign-in endpoint, which checks them against this device's enrolment. Biometrics first ask for the
     * app's fingerprint prompt ("ui_construction"; the screen hands it over through setFingerprintPrompt).
     */
    private fun authenticate(auth: Pair<SessionType, String>) {
        lastAttempt = auth
        val p = params ?: TransmitParams()
        when (auth.first) {
            SessionType.STANDARD -> {
                val body = p.toJsonObject()
                    .put("username", username).put("password", auth.second)
                    .put("journey_version", transmitVersion).put("userRole", networkUserRole)
                send("customers/authenticate", body.toString().toRequestBody("application/json".toMediaType())) { code, text, _ ->
                    if (code !in 200..299) {
                        refused(code, text)
                    } else if (p.enrollmentIntent == EnrollmentIntent.BIOMETRICS.enrollmentIntent &&
                        LoginAuthenticator.BIOMETRICS_DEVICE.authenticatorName !in names(ENROLLED_KEY)) {
                        // The user asked for biometrics before signing in: the journey offers their enrolment first.
                        heldSignIn = text
                        openStep = "biometricsEnroll"
                        postUIPrompt("biometricsEnroll", "")
                    } else if (p.enrollmentIntent == EnrollmentIntent.PASSCODE.enrollmentIntent &&
                        LoginAuthenticator.PASSCODE.authenticatorName !in names(ENROLLED_KEY)) {
                        // The user asked for a passcode before signing in: the journey offers its set-up first.
                        heldSignIn = text
                        openStep = "passcodeEnroll"
                        postUIPrompt("passcodeEnroll", "")
                    } else {
                        signedIn(text)
                    }
                }
            }
            else -> if (auth.first.sessionTypeBiometricsFamily) {
                biometricAttempt = auth
                postUIPrompt("ui_construction", "")
            } else {
                formSignIn(auth)
            }
        }
    }

    /** The passcode, a one-time code or biometrics (the finger accepted) to the form sign-in endpoint. */
    private fun formSignIn(auth: Pair<SessionType, String>) {
        val deviceId = deviceId(params ?: TransmitParams())
        val form = FormBody.Builder().add("userNamePvtEncrypt", username).add("deviceIdentifier", deviceId)
        when (auth.first) {
            SessionType.PASSCODE -> form.add("csr_passcode_key_value", auth.second)
            SessionType.OTP -> form.add("otpCode", auth.second)
            else -> form.add("csr_fingerprint_challenge", deviceId)
        }
        send("customer/authentication", form.build()) { code, text, response ->
            if (code !in 200..299) {
                refused(code, text)
            } else if (auth.first == SessionType.OTP) {
                openStep = null
                postResponse(text)
            } else {
                val json = JSONObject(text)
                signedIn(JSONObject().put("ciam_authentication", json.optJSONObject("authentication"))
                    .put("userInfo", json.optJSONObject("userInfo"))
                    .put("AwsAccessToken", response?.header("Aws-Access-Token"))
                    .put("CSRFChallengeToken", response?.header("CSRFChallengeToken")).toString())
            }
        }
    }

    private fun deviceId(p: TransmitParams): String =
        sessionStore?.getDeviceId()?.takeIf { it.isNotEmpty() } ?: p.otherId ?: p.hardwareId

    private fun signedIn(text: String) {
        preferences?.edit()?.putString(BOUND_USER_KEY, username)?.commit()
        sessionState.postValue(TransmitSessionState(isTransmitSessionActive = true, hasBoundUser = true))
        postResponse(text)
    }

    /**
     * The server's refusal, as the error dialog the log-in screen shows (bad credentials: CIAM_E01_01_001, a wrong
     * passcode: ASSERTION_INVALID; a CIAM code of the bank's as it is).
     */
    private fun refused(code: Int, text: String) {
        val body = runCatching { JSONObject(text) }.getOrNull()
        val message = body?.optString("server_error_message")?.ifEmpty { null }
            ?: body?.optString("statusDescription")?.ifEmpty { null } ?: text
        val title = when {
            code == 0 -> "CONNECTIVITY_ERROR"
            text.contains("LOCKED") -> "CIAM_E01_01_004"
            text.contains("INVALID_OTP") -> "CIAM_E02_00_002"
            // a wrong passcode: the passcode authenticator's own refusal, which the passcode prompt shows
            lastAttempt?.first == SessionType.PASSCODE && text.contains("AUTHN_LOGIN_E102") -> "ASSERTION_INVALID"
            body?.optString("statusCode")?.startsWith("CIAM_E") == true -> body.optString("statusCode")
            code == 401 || text.contains("AUTHN_LOGIN_E") -> "CIAM_E01_01_001"
            else -> "GENERIC_ERROR"
        }
        errors.postValue(Event2(DialogDataModel(dialogTitle = title, dialogBody = message, isErrorDialog = true)))
    }

    /** Starts the bank's web session for a signed-in user (access token in hand): awsAccessToken, csrf and chat tokens. */
    fun startLegacySessionJourney(params: LegacySessionParams) {
        send("customers/session", params.toJsonObject().toString().toRequestBody("application/json".toMediaType())) { code, text, _ ->
            if (code in 200..299) postResponse(text) else refused(code, text)
        }
    }

    /** Exchanges the old access token for new ones; the answer arrives on tokenResponse. */
    fun refreshAccessToken(oldToken: String) {
        val form = FormBody.Builder().add("grant_type", "token_exchange").add("scope", "openid").build()
        send("v1/oauth2/sts", form, "Bearer $oldToken") { code, text, _ ->
            if (code in 200..299) tokens.postValue(Event2(text)) else refused(code, text)
        }
    }

    /** The single sign-on return from another channel, sent as the journey's comeback step. */
    fun ssoComeback(data: ComebackData) {
        send("sso/aos", data.toJsonObject().toString().toRequestBody("application/json".toMediaType())) { code, text, _ ->
            if (code in 200..299) postResponse(text) else refused(code, text)
        }
    }

    /**
     * Sends the forgotten-password journey (the user's answers) to the form sign-in endpoint. The journey ends once
     * the bank has sent the hint, which the SDK reports under its code for that (CIAM_E01_03_009).
     */
    fun forgotPassword(username: String, data: ForgotPasswordIntentData) {
        this.username = username
        val body = data.toJsonObject().put("journey_version", transmitVersion)
        val form = FormBody.Builder().add("userNamePvtEncrypt", username).add("forgotPassword", body.toString()).build()
        send("customer/authentication", form) { code, text, _ ->
            if (code in 200..299) {
                errors.postValue(Event2(DialogDataModel(dialogTitle = "CIAM_E01_03_009", dialogBody = text)))
            } else {
                refused(code, text)
            }
        }
    }

    // ---------------------------------------------------------------- prompts and their answers

    /** Opens the passcode entry of the log-in settings' passcode enrolment. */
    fun beginSettingsPasscodeFlow() {
        openStep = "passcodeInput"
        postUIPrompt("passcodeInput", "")
    }

    /**
     * Answers the open step: a passcode entry enrols that passcode for this device, then the sign-in that
     * offered the set-up goes on.
     */
    fun answerNodeSession(input: String) {
        if (openStep == "passcodeInput" || openStep == "passcodeEnroll") {
            val form = FormBody.Builder().add("deviceIdentifier", deviceId(params ?: TransmitParams()))
                .add("modalityType", "passcode").add("csr_passcode_key_value", input).build()
            send("profile/enrollment", form) { code, text, _ ->
                openStep = null
                val signIn = heldSignIn
                heldSignIn = null
                if (code in 200..299) {
                    setEnrolled(LoginAuthenticator.PASSCODE, true)
                    // The log-in settings close the entry on this prompt's STATUS_COMPLETE_CLOSE.
                    if (signIn != null) confirm("passcodeConfirmation", signIn) else postUIPrompt(LoginAuthenticator.PASSCODE.authenticatorName, "STATUS_COMPLETE_CLOSE")
                } else {
                    refused(code, text)
                }
            }
        } else {
            notAttempted("answerNodeSession")
        }
    }

    fun answerFormPromise2(answer: String) = answerStep(answer)

    fun answerFormPromiseWithSelection(actionName: String?) = answerStep(actionName)

    fun answerFormPromiseWithPassword(data: Pair<String, String>?) = answerStep(data?.first)

    fun submitDefaultAnswer() = answerStep("")

    fun selectOption(option: String) = answerStep(option)

    fun findAction(name: String?): String? = name

    fun performAction(action: String?) = answerStep(action)

    fun submitOrResendOTP(input: Pair<SessionType, String>) {
        if (input.second == RESEND_OTP) postUIPrompt("otp", "") else authenticate(input)
    }

    /**
     * A form the stand-in opened is closed by any answer; without one the answer is reported not attempted. The
     * biometrics enrolment offered at sign-in enrols this device at the bank unless skipped, then confirms; an answer
     * to a confirmation signs in.
     */
    private fun answerStep(answer: String?) {
        val step = openStep
        val signIn = heldSignIn
        if (step == null) {
            notAttempted(answer ?: "")
        } else if (step.endsWith("Confirmation") && signIn != null) {
            openStep = null
            heldSignIn = null
            signedIn(signIn)
        } else if (step == "biometricsEnroll" && signIn != null) {
            openStep = null
            heldSignIn = null
            if (answer == "skipEnrollment") {
                signedIn(signIn)
                return
            }
            val form = FormBody.Builder().add("deviceIdentifier", deviceId(params ?: TransmitParams()))
                .add("modalityType", "biometrics").build()
            send("profile/enrollment", form) { code, text, _ ->
                if (code in 200..299) {
                    setEnrolled(LoginAuthenticator.BIOMETRICS_DEVICE, true)
                    confirm("biometricsConfirmation", signIn)
                } else {
                    refused(code, text)
                }
            }
        } else {
            openStep = null
            postUIPrompt(step, "STATUS_COMPLETE")
        }
    }

    /**
     * An enrolment that the sign-in asked for is done: the journey shows its confirmation (where the log-in screen
     * makes the method its default) and signs in once it is left.
     */
    private fun confirm(step: String, signIn: String) {
        heldSignIn = signIn
        openStep = step
        postUIPrompt(step, "")
    }

    private fun notAttempted(tag: String) {
        Logger.log(TAG, "no open step for $tag")
        postUIPrompt(tag, "STATUS_NOT_ATTEMPTED")
    }

    /** The app's fingerprint prompt, handed over on "ui_construction": a biometric sign-in waiting for it goes on. */
    fun setFingerprintPrompt(prompt: WeakReference<*>) {
        fingerprintPrompt = prompt
        val attempt = biometricAttempt ?: return
        biometricAttempt = null
        @Suppress("UNCHECKED_CAST")
        askForFinger(FingerprintPromptController2(prompt as WeakReference<FingerprintPromptDialog>), attempt)
    }

    /**
     * The device's fingerprint sensor listens while the prompt shows. An accepted finger closes the prompt and
     * signs in at the bank; a finger not recognised closes it with the SDK's error for that (CIAM_E01_02_001),
     * the prompt's Cancel with BIOMETRICS_PROMPT_CANCEL: the log-in screen stays, with the password field.
     */
    @Suppress("DEPRECATION")
    private fun askForFinger(prompt: FingerprintPromptController2, attempt: Pair<SessionType, String>) {
        val signal = CancellationSignal().also { listening = it }
        val stop = { reason: String ->
            signal.cancel()
            prompt.hide()
            errors.postValue(Event2(DialogDataModel(dialogTitle = reason, dialogBody = reason, isErrorDialog = true)))
        }
        prompt.setListener(FingerprintPromptControllerListener { stop("BIOMETRICS_PROMPT_CANCEL") })
        prompt.show()
        val sensor = application?.getSystemService(FingerprintManager::class.java) ?: return stop("CIAM_E01_02_001")
        sensor.authenticate(null, signal, 0, object : FingerprintManager.AuthenticationCallback() {
            override fun onAuthenticationSucceeded(result: FingerprintManager.AuthenticationResult?) {
                prompt.hide()
                formSignIn(attempt)
            }

            override fun onAuthenticationFailed() = stop("CIAM_E01_02_001")

            override fun onAuthenticationError(errorCode: Int, errString: CharSequence?) {
                if (!signal.isCanceled) stop("CIAM_E01_02_001")
            }
        }, null)
    }

    fun setFingerprintInputPromptReference(prompt: WeakReference<*>) = setFingerprintPrompt(prompt)

    /**
     * Clears the last prompt, so an observer that starts now is not handed it again: in its place stands an empty
     * prompt, already handled (the screens' observers read every prompt they are handed, none expects null).
     */
    fun resetPrompts() {
        uiPromises.value = Event2("" to "").also { it.markHandled() }
    }

    fun dismissPrompt() {
        openStep = null
        resetPrompts()
    }

    // ---------------------------------------------------------------- ending

    fun skipPasscodeEnrollment() = cancelEnrollment()

    fun skipEnrollment() = cancelEnrollment()

    fun cancelEnrollment() {
        openStep = null
        postResponse("STATUS_REJECT")
    }

    /** Ends the journey; left at a confirmation (its Go to accounts), the sign-in is done and goes on. */
    fun cancelAuthentication() {
        call?.cancel()
        inProgress = false
        val signIn = heldSignIn.takeIf { openStep?.endsWith("Confirmation") == true }
        openStep = null
        heldSignIn = null
        if (signIn != null) signedIn(signIn) else postResponse("ERROR")
    }

    fun abortAuthentication() {
        call?.cancel()
        inProgress = false
    }

    fun abortUIAuthenticatorSessions() {
        openStep = null
        fingerprintPrompt = null
        biometricAttempt = null
        listening?.cancel()
    }

    fun abortUIAuthenticatorSessions2() = abortUIAuthenticatorSessions()

    fun escapeUIAuthenticatorSession2() {
        abortUIAuthenticatorSessions()
        postResponse("STATUS_REJECT")
    }

    fun cancelFlow() {
        abortAuthentication()
        abortUIAuthenticatorSessions()
    }

    fun resetSession() {
        cancelFlow()
        lastAttempt = null
        sessionState.postValue(TransmitSessionState(hasBoundUser = isUserBound()))
    }

    /** Logs the user out at the bank and closes the journey; the log-in screen hears "LOGOUT". */
    fun endSession(shouldDisplayMainTab: Boolean = false) {
        resetSession()
        send("customers/session", null, method = "DELETE") { code, _, _ ->
            postUIPrompt("LOGOUT", if (code in 200..299) "STATUS_COMPLETE" else "STATUS_REJECT")
        }
    }

    // ---------------------------------------------------------------- HTTP

    private fun send(
        path: String,
        body: RequestBody?,
        authorization: String? = null,
        method: String = "POST",
        onResult: (Int, String, Response?) -> Unit
    ) {
        val host = settings?.idmUrl ?: run { onResult(0, "", null); return }
        val builder = Request.Builder().url("$host/acs/$path")
        builder.header("deviceIdentifier", deviceId(params ?: TransmitParams()))
        authorization?.let { builder.header("Authorization", it) }
        builder.method(method, body)
        inProgress = true
        val client = CoreNetwork.config?.httpClient ?: fallbackClient
        call = client.newCall(builder.build()).also {
            it.enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    inProgress = false
                    Logger.log(TAG, "$path failed: $e")
                    if (!call.isCanceled()) onResult(0, "", null)
                }

                override fun onResponse(call: Call, response: Response) {
                    inProgress = false
                    val text = response.use { r -> r.body?.string() ?: "" }
                    onResult(response.code, text, response)
                }
            })
        }
    }
}
