/*
 * Drives the SDK's device-biometrics authenticator session by connecting SDK callbacks to
 * LoginManager and its loginUIHandler. startSession records the description, mode and escape
 * options and marks authentication as in progress. promiseInput then answers with either an escape
 * response, when the UI was escaped, or a full biometrics prompt. promiseRecoveryForError maps SDK
 * errors to error dialogs, session aborts or a stored future, and endSession clears the
 * in-progress flag. The lateinit fields are set only in startSession, so the other methods rely on
 * it having run first.
 */
package app.auth.session

import app.account.support.Logger
import promise.Promise
import app.logging6.Analytics
import com.dralevan.lib_transmit.util.UnlockMethod
import com.ts.mobile.sdk.ActionEscapeOption
import com.ts.mobile.sdk.ActionEscapeOptionPresentation
import com.ts.mobile.sdk.AuthenticationError
import com.ts.mobile.sdk.AuthenticationErrorCode
import com.ts.mobile.sdk.AuthenticationErrorProperty
import com.ts.mobile.sdk.AuthenticationErrorPropertySymbol
import com.ts.mobile.sdk.AuthenticationErrorRecovery
import com.ts.mobile.sdk.AuthenticatorDescription
import com.ts.mobile.sdk.AuthenticatorSessionMode
import com.ts.mobile.sdk.AuthenticatorType
import com.ts.mobile.sdk.DeviceBiometricsInput
import com.ts.mobile.sdk.InputOrControlResponse
import com.ts.mobile.sdk.PolicyAction
import com.ts.mobile.sdk.UIAuthenticatorSession
import journey.json.LoginManager
import org.json.JSONObject

class DeviceBiometricsSession : UIAuthenticatorSession {
    private lateinit var authenticatorDescription: AuthenticatorDescription
    private lateinit var authenticatorSessionMode: AuthenticatorSessionMode
    private lateinit var authenticatorType: AuthenticatorType
    /**
     * Holds the escape option presented as Cancel, assigned in startSession when the action offers
     * one; promiseInput prefers it over escapeOptions.
     */
    var cancelOption: ActionEscapeOption? = null
    /**
     * Non-cancel escape options of the current action, in the order the action lists them.
     */
    val escapeOptions = mutableListOf<ActionEscapeOption>()

    override fun startSession(description: AuthenticatorDescription, sessionMode: AuthenticatorSessionMode, action: PolicyAction?, additionalData: Map<*, *>?) {
        Analytics.log("Biometrics Session Start")

        Logger.debug(TAG, "startSession(): ${description.name}")
        Logger.debug(TAG, "startSession(): sessionMode: $sessionMode")
        escapeOptions.clear()
        if (action != null) {
            // The Cancel option is kept apart so promiseInput can prefer it. escapeOptions is
            // cleared at the start of each startSession call.
            action.escapeOptions.forEach { option ->
                if (option.presentation == ActionEscapeOptionPresentation.Cancel) {
                    this.cancelOption = option
                } else {
                    escapeOptions.add(option)
                }
            }
        }
        this.authenticatorDescription = description
        this.authenticatorSessionMode  = sessionMode
        this.authenticatorType = description.type

        // endSession clears the in-progress flag set here; setNodeSession hands this session to
        // the UI handler, and updateAuthenticatorInfo passes it the new description.
        LoginManager.loginUIHandler.setAuthenticationInProgress(true)
        LoginManager.loginUIHandler.setNodeSession(this)
        LoginManager.updateAuthenticatorInfo(authenticatorDescription)
    }

    override fun endSession() {
        Analytics.log("Biometrics Session End")
        Logger.debug(TAG, "endSession()")
        LoginManager.loginUIHandler.setAuthenticationInProgress(false)
    }

    override fun changeSessionModeToRegistrationAfterExpiration() {
        Logger.debug(TAG, "changeSessionModeToRegistrationAfterExpiration()")
    }

    override fun promiseInput(): Promise<InputOrControlResponse<DeviceBiometricsInput>, Void?> {
        Logger.debug(TAG, "promiseInput()")

        val future = Promise<InputOrControlResponse<DeviceBiometricsInput>, Void?>()
            // authenticatorSessionMode is lateinit, so this check guards the read of it on the
            // prompt path below.
            if (this::authenticatorSessionMode.isInitialized) {
                Logger.debug(TAG, "authenticatorSessionMode ACTIVE")
                if (LoginManager.isUiEscaped) {
                    // The escape flag is consumed here, so the next promiseInput call shows the
                    // prompt unless the UI escapes again.
                    LoginManager.isUiEscaped = false
                    if (cancelOption != null) {
                        future.resolve(InputOrControlResponse.createEscapeResponse(cancelOption!!, JSONObject()))
                    } else if (escapeOptions.isNotEmpty()) {
                        // The first non-cancel option is used.
                        future.resolve(InputOrControlResponse.createEscapeResponse(escapeOptions.first(), JSONObject()))
                    }
                } else {
                    // For example, Authentication mode gives the header "Biometrics
                    // Authentication", and every other mode gives "Biometrics Registration".
                    val header = if (authenticatorSessionMode == AuthenticatorSessionMode.Authentication)  "Biometrics Authentication" else  "Biometrics Registration"
                    // The input response is resolved before the show prompt is posted and the
                    // login type is recorded as biometrics.
                    future.resolve(InputOrControlResponse.createInputResponse(DeviceBiometricsInput.createFull(header,"Please authenticate using the login method selected", null, "Cancel")))
                    LoginManager.postUIPrompt("FINGERPRINT_PROMPT_SHOW", TAG)
                    LoginManager.loginType = UnlockMethod.BIOMETRICS
                }
            }

        return future
    }

    /**
     * Posts the error dialog with the same code as both of its arguments.
     */
    private fun logErrorCode(){
        val errorCode = "CIAM_E01_02_001"
        LoginManager.postErrorDialog(errorCode, errorCode)
    }

    /**
     * If authenticatorOptions has an entry for this authenticator type, replaces it with a copy
     * marked locked through withOverrides; the dialog for the permanent lock code is posted either
     * way.
     */
    private fun refreshAuthenticatorDescription(){
        val map = LoginManager.authenticatorOptions
        val authenticator = map[authenticatorType]

        authenticator?.let { authenticator ->
            val updatedDescription = LoginManager.loginUIHandler.withOverrides(authenticator, locked = true)
            LoginManager.authenticatorOptions[authenticatorType] = updatedDescription
        }
        val errorCode = "CIAM_E01_02_005"
        LoginManager.postErrorDialog(errorCode, errorCode)
    }

    override fun promiseRecoveryForError(error: AuthenticationError, validRecoveries: MutableList<AuthenticationErrorRecovery>, defaultRecovery: AuthenticationErrorRecovery): Promise<Any?, Any?> {
        Analytics.log("ErrorCode - ${error.errorCode}")
        // authenticatorDescription is lateinit, so this log needs startSession to have run first.
        Logger.debug(TAG, "promiseRecoveryForError : ErrorCode: ${error.errorCode} ErrorMessage: ${error.message} IS LOCKED: ${authenticatorDescription.locked} IS ENABLED: ${authenticatorDescription.enabled}IS EXPIRED: ${authenticatorDescription.expired} Error Data: ${error.data}")
        Logger.debug(this, "validRecoveries: $validRecoveries, defaultRecovery: ${defaultRecovery.name}")
        val future = Promise<Any?, Any?>()
        // Only Fail resolves the future here; the other branches store it in
        // currentUIPromiseFuture and flag invalid credentials, so the UI handler can settle it
        // later.
        when(defaultRecovery) {
            AuthenticationErrorRecovery.RetryAuthenticator -> {
                LoginManager.loginUIHandler.currentUIPromiseFuture = future
                LoginManager.loginUIHandler.isInvalidCredentials = true
                // After storing the future, the retry path reports a connectivity error to the
                // login flow.
                LoginManager.sendConnectivityError()
            }
            AuthenticationErrorRecovery.Fail -> {
                future.resolve(AuthenticationErrorRecovery.Fail)
            } else -> {
            LoginManager.loginUIHandler.currentUIPromiseFuture = future
            LoginManager.loginUIHandler.isInvalidCredentials = true
            // Communication and ControlFlowExpired errors abort the authenticator sessions,
            // external config errors pick a dialog by their reason symbol, and any other code
            // posts the generic biometrics dialog.
            when(error.errorCode){
                AuthenticationErrorCode.Communication ->{
                    LoginManager.abortUIAuthenticatorSessions2()
                }
                //Add more exception handling specific to Face/Touch SDK
                AuthenticationErrorCode.ControlFlowExpired ->{
                    LoginManager.abortUIAuthenticatorSessions2()
                }

                AuthenticationErrorCode.AuthenticatorExternalConfigError ->{
                    // Only the permanent OS lock reason marks the authenticator locked; the
                    // not-enrolled, temporary-lock and unknown reasons all post the same generic
                    // code.
                    when (error.getPublicSymbolicProperty(AuthenticationErrorProperty.AuthenticatorExternalConfigErrorReason)) {
                        //CIAM_E01_02_001-biometrics is not enrolled nor its not configured inside OS
                        AuthenticationErrorPropertySymbol.AuthenticatorExternalConfigErrorReasonBiometricsNotEnrolled -> logErrorCode()
                        //CIAM_E01_02_001-More than x failed attempts and biometrics lock for a few minutes
                        AuthenticationErrorPropertySymbol.AuthenticatorExternalConfigErrorReasonBiometricsOsLockTemporary -> logErrorCode()
                        //CIAM_E01_02_005-Too many failed biometrics attempts and biometrics locked forever. User needs to unlock biometrics via Phone OS
                        AuthenticationErrorPropertySymbol.AuthenticatorExternalConfigErrorReasonBiometricsOsLockPermanent -> refreshAuthenticatorDescription()

                        //Also add handling for unknown errors
                        else -> logErrorCode()
                    }
                }
                else -> {
                    logErrorCode()
                }
            }
            }

        }
        return future
    }

    companion object AuthSessionCompanion {
        private val TAG = DeviceBiometricsSession::class.java.simpleName
    }
}
