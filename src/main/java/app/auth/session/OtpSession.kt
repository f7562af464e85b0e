/*
 * Drives the one-time-password step. The SDK hands over the targets and any generated OTP, and
 * promiseInput then posts either a target-selection prompt or, once a target is known, an OTP
 * entry prompt. Each path stores the current promise in LoginManager.loginUIHandler, and
 * selectTarget resolves it directly with the chosen target. setGeneratedOtp decides which path the
 * next promiseInput takes, and errors map the SDK's default recovery to an immediate answer or to
 * aborting the sessions.
 */
package app.auth.session

import analytics.Analytics
import app.account.support.Logger
import com.dralevan.lib_transmit.model.MFAVerificationOptionData
import com.google.gson.Gson
import com.ts.mobile.sdk.AuthenticationError
import com.ts.mobile.sdk.AuthenticationErrorCode
import com.ts.mobile.sdk.AuthenticationErrorRecovery
import com.ts.mobile.sdk.AuthenticatorDescription
import com.ts.mobile.sdk.AuthenticatorSessionMode
import com.ts.mobile.sdk.InputOrControlResponse
import com.ts.mobile.sdk.OtpFormat
import com.ts.mobile.sdk.OtpInput
import com.ts.mobile.sdk.OtpTarget
import com.ts.mobile.sdk.PolicyAction
import com.ts.mobile.sdk.TargetBasedAuthenticatorInput
import com.ts.mobile.sdk.UIAuthenticatorSessionOtp
import promise.Promise
import journey.json.LoginManager
import mapper.convertToPairs

class OtpSession : UIAuthenticatorSessionOtp {

    /**
     * Created anew on each promiseInput; selectTarget and showOtpSelectionUi read it, so
     * promiseInput must have run first or the lateinit access throws.
     */
    private lateinit var promise: Promise<InputOrControlResponse<TargetBasedAuthenticatorInput<OtpInput, OtpTarget>>, Void>
    private var currentFormat: OtpFormat? = null
    private var currentTarget: OtpTarget? = null
    private var currentTargets: List<OtpTarget>? = null
    /**
     * Read from the policy's UI context in startSession; only the string "true", in any letter
     * case, makes it true, and a null value gives false.
     */
    private var isOTPSuppressed: Boolean = false
    /**
     * Set only through setHasSelectedTarget, from setGeneratedOtp; it picks the branch in
     * promiseInput.
     */
    private var hasSelectedTarget: Boolean = false

    companion object {
        private val TAG = OtpSession::class.java.simpleName
    }

    private fun setHasSelectedTarget(hasSelectedTarget: Boolean) {
        this.hasSelectedTarget = hasSelectedTarget
        Logger.error(TAG, "hasSelectedTargetAuthenicationType: $hasSelectedTarget")
    }

    private fun showOtpSelectionUi() {
        Logger.error(TAG, "showOTPSelectionUI()")
        // The targets are converted to pairs and sent with the suppress flag, serialized with Gson
        // under the "mfaVerification" prompt.
        val otpVerificationData = MFAVerificationOptionData(
            isOTPSuppressed,
            currentTargets.convertToPairs()
        )
        LoginManager.run {
            val data = Gson().toJson(otpVerificationData, MFAVerificationOptionData::class.java)
            postUIPrompt("mfaVerification", data)
            loginUIHandler.currentUIPromiseFuture = promise
        }
    }

    fun selectTarget(selection: String) {
        // With no targets recorded, it returns without resolving anything.
        val targets = currentTargets ?: return
        // Matches on each target's description, and the first match wins; if none matches,
        // currentTarget keeps any earlier value and that value is resolved.
        for (target in targets) {
            if (selection == target.description) {
                currentTarget = target
                break
            }
        }
        currentTarget?.let {
            promise.resolve(
                InputOrControlResponse.createInputResponse(
                    TargetBasedAuthenticatorInput.createTargetSelectionRequest(
                        it
                    )
                )
            )
        }
    }

    override fun changeSessionModeToRegistrationAfterExpiration() {
        Logger.error(TAG, "changeSessionModeToRegistrationAfterExpiration()")
    }

    override fun endSession() {
        Analytics.logEvent("OTP Session End")
        Logger.error(TAG, "endSession()")
        LoginManager.loginUIHandler.authenticationInProgress = false
    }

    override fun promiseInput(): Promise<InputOrControlResponse<TargetBasedAuthenticatorInput<OtpInput, OtpTarget>>, Void> {
        Logger.error(TAG, "promiseInput()")
        promise = Promise()
        // Without a selected target, the selection prompt is posted whatever the suppress flag is;
        // the flag reaches the UI inside the prompt data.
        if (hasSelectedTarget.not()) {
            if (isOTPSuppressed) {
                showOtpSelectionUi()
            } else {
                Logger.error(TAG, "Multiple OTP Targets - Provide user UI for selection")
                showOtpSelectionUi()
            }
        } else {
            Logger.error(TAG, "OTP Target Authentication Type Selected - currentTarget: ${currentTarget?.channel}")
            // A target without a channel is replaced by the first recorded target; first() throws
            // if that list is empty.
            if(currentTarget?.channel == null){
                 currentTarget = currentTargets?.first()
            }
            LoginManager.postUIPrompt(
                "OPT_INPUT_ID",
                currentTarget?.description ?: ""
            )
            LoginManager.loginUIHandler.currentUIPromiseFuture = promise
        }
        return promise
    }

    override fun promiseRecoveryForError(
        error: AuthenticationError,
        validRecoveries: List<AuthenticationErrorRecovery>,
        defaultRecovery: AuthenticationErrorRecovery
    ): Promise<AuthenticationErrorRecovery, Void> {
        Analytics.logEvent("ErrorCode - ${error.errorCode}")
        Logger.debug(this, "promiseRecoveryForError() - Error Code: ${error.errorCode}")
        Logger.error(TAG, "promiseRecoveryForError() - Error: ${error.data}")
        if (validRecoveries.isNotEmpty()) {
            Logger.debug(
                this,
                "validRecoveries: $validRecoveries, defaultRecovery: ${defaultRecovery.name}"
            )
        }
        val promise = Promise<AuthenticationErrorRecovery, Void>()
        // RetryAuthenticator and Fail answer the SDK at once; any other default recovery leaves
        // the promise pending in the handler, marks the credentials invalid and aborts the
        // sessions.
        when (defaultRecovery) {
            AuthenticationErrorRecovery.RetryAuthenticator -> {
                promise.resolve(AuthenticationErrorRecovery.RetryAuthenticator)

                //Display appropriate error message based on Auth error.
                if (error.errorCode == AuthenticationErrorCode.InvalidInput) {
                    LoginManager.postErrorDialog(
                        "CIAM_E02_01_001",
                        "CIAM_E02_01_001"
                    )
                } else {
                    LoginManager.sendConnectivityError()
                }
            }
            AuthenticationErrorRecovery.Fail -> {
                promise.resolve(AuthenticationErrorRecovery.Fail)
            }
            else -> {
                LoginManager.run {
                    loginUIHandler.invalidCredentials = true
                    loginUIHandler.currentUIPromiseFuture = promise
                    abortUIAuthenticatorSessions2()
                }
            }
        }
        return promise
    }

    override fun setAvailableTargets(targets: List<OtpTarget>?) {
        Logger.error(TAG, "setAvailableTargets() Count: ${targets?.size}")
        currentTargets = targets
    }

    override fun setGeneratedOtp(otpFormat: OtpFormat?, target: OtpTarget?) {
        Logger.error(TAG, "setGeneratedOtp() - format: $otpFormat, target: $target")
        // Example: setGeneratedOtp(null, null) leaves this false, so the next promiseInput shows
        // target selection; a non-null format or a non-null target alone sets it true and stores
        // both values.
        var hasSelectedTarget = false
        if (otpFormat != null || target != null) {
            Logger.error(TAG, "Target: ${target?.description}")
            currentTarget = target
            currentFormat = otpFormat
            hasSelectedTarget = true
        }
        setHasSelectedTarget(hasSelectedTarget)
    }

    override fun startSession(
        description: AuthenticatorDescription,
        sessionMode: AuthenticatorSessionMode,
        policyAction: PolicyAction?,
        map: Map<String, Any>?
    ) {
        Analytics.logEvent("OTP Session Start")
        Logger.error(TAG, "startSession(): $description")
        LoginManager.loginUIHandler.nodeSession = this
        isOTPSuppressed = (policyAction?.uiContext?.getString("otp_suppress_flag")).toBoolean()
        LoginManager.loginUIHandler.authenticationInProgress = true
    }
}
