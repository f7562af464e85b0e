/*
 * Runs the fingerprint step of an SDK authentication flow as a UIAuthenticatorSession, which the
 * SDK drives through startSession, promiseInput, promiseRecoveryForError and endSession.
 * startSession records the authenticator, splits the policy action's escape options into one
 * Cancel option and a list of the others, and registers this object with LoginManager's UI
 * handler. promiseInput answers with a fingerprint input, or with an escape response if the UI was
 * escaped. promiseRecoveryForError picks what to do from the SDK's default recovery and the error
 * code. Both lateinit fields are set only in startSession, and recovery reads them, so
 * startSession must come first.
 */
package app.auth.session

import analytics.Analytics
import app.account.support.Logger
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
import com.ts.mobile.sdk.FingerprintInput
import com.ts.mobile.sdk.InputOrControlResponse
import com.ts.mobile.sdk.PolicyAction
import com.ts.mobile.sdk.UIAuthenticatorSession
import journey.json.LoginManager
import org.json.JSONObject
import promise.Promise

//------------------------------------------------

class FingerprintSession : UIAuthenticatorSession {

    /**
     * Set in startSession and read in the recovery log line; reading it before startSession throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var authenticatorDescription: AuthenticatorDescription
    /**
     * Key into LoginManager's authenticator options map when unlockAuthenticator rewrites the
     * entry after a permanent OS biometric lock.
     */
    private lateinit var authenticatorType: AuthenticatorType

    /**
     * Escape option shown as Cancel; if the action has several, each one overwrites the last, so
     * the last one wins. promiseInput prefers it over escapeOptions.
     */
    private var escapeOption: ActionEscapeOption? = null
    /**
     * Non-Cancel escape options in the action's order; nothing clears it, so a second startSession
     * on the same instance adds to the earlier entries.
     */
    private var escapeOptions = mutableListOf<ActionEscapeOption>()

    //------------------------------------------------

    companion object {
        private val TAG = FingerprintSession::class.java.simpleName
    }

    //------------------------------------------------

    fun getEscapeOptions(): MutableList<ActionEscapeOption> {
        // Hands back the field itself, so anything a caller adds changes which option promiseInput
        // falls back to.
        return escapeOptions
    }

    fun setEscapeOption(option: ActionEscapeOption) {
        escapeOption = option
    }

    //------------------------------------------------

    private fun reportCiamError001() {
        // Error dialog for every recovery path that is not a permanent OS biometric lock,
        // including unknown error codes.
        LoginManager.postErrorDialog("CIAM_E01_02_001", "CIAM_E01_02_001")
    }

    //------------------------------------------------

    /**
     * This method handles the 'biometrics-os-lock-permanent' error
     */

    private fun unlockAuthenticator() {

        val lm = LoginManager

        // The outer let runs only when an entry exists for this type; it then replaces that entry
        // with withOverrides(current options, null, true).
        lm.getAuthenticatorOptions()[authenticatorType]?.let { authenticatorOptions ->

            lm.getAuthenticatorOptions().let { map ->
                map[authenticatorType] = lm.getLoginUIHandler().withOverrides(authenticatorOptions, null, true)
            }
        }

        // Posted whether or not an options entry was found.
        lm.postErrorDialog("CIAM_E01_02_005", "CIAM_E01_02_005")

    }

    //------------------------------------------------

    override fun startSession(description: AuthenticatorDescription, sessionMode: AuthenticatorSessionMode, action: PolicyAction?, context: MutableMap<*, *>?) {

        Analytics.actionAnalyticsVerbose("Fingerprint Session Start")
        Logger.info(TAG, "startSession(): ${description.name}")

        // Stored before the escape options are sorted so unlockAuthenticator can find this
        // authenticator's entry later.
        authenticatorType = description.type

        // With a null action, both escape fields keep their earlier values. Enum constants are
        // singletons, so === works like ==.
        action?.let {
            it.escapeOptions.forEach { actionEscapeOption ->

                if (actionEscapeOption.presentation === ActionEscapeOptionPresentation.Cancel) {
                    setEscapeOption(actionEscapeOption)

                } else {
                    getEscapeOptions().add(actionEscapeOption)
                }
            }
        }

        this.authenticatorDescription = description

        // Inside apply, this means LoginManager, so the qualified this@FingerprintSession is
        // needed to register the session itself.
        LoginManager.apply {
            getLoginUIHandler().setAuthenticationInProgress(true)
            getLoginUIHandler().setNodeSession(node = this@FingerprintSession)
            updateAuthenticatorInfo(authenticatorDescription)
        }

    }

    //------------------------------------------------

    override fun changeSessionModeToRegistrationAfterExpiration() {
        // Only logs; the session mode is not changed.
        Logger.info(TAG, "changeSessionModeToRegistrationAfterExpiration()")
    }

    //------------------------------------------------

    override fun endSession() {

        Analytics.actionAnalyticsVerbose("Fingerprint Session End")
        Logger.info(TAG, "endSession()")
        // Clears the in-progress flag set in startSession.
        LoginManager.getLoginUIHandler().setAuthenticationInProgress(false)

    }

    //------------------------------------------------

    override fun promiseInput(): Promise<InputOrControlResponse<FingerprintInput>, Void> {

        Logger.info(TAG, "promiseInput()")

        val promise = Promise<InputOrControlResponse<FingerprintInput>, Void>()

        //------------------------------------------------

        LoginManager.apply {

            // The promise is registered with the UI handler before any branch, so the handler
            // holds it even when it is never completed here.
            getLoginUIHandler().setCurrentUIPromiseFuture(promise)

            // The flag is reset at once, so only this call escapes; the next call returns
            // fingerprint input. For example, with a Cancel option the response uses it with an
            // empty JSONObject. With no Cancel and two other options, it uses the first. With
            // none, the promise stays pending with the UI handler.
            if (isUiEscaped()) {
                setUiEscaped(false)

                if (escapeOption != null) {
                    promise.complete(InputOrControlResponse.createEscapeResponse(escapeOption, JSONObject()))

                } else if (escapeOptions.size > 0) {
                    promise.complete(InputOrControlResponse.createEscapeResponse(escapeOptions.first(), JSONObject()))
                }

            } else {
                // The login type is set to biometrics only on this input path, not on escape.
                promise.complete(InputOrControlResponse.createInputResponse(FingerprintInput.create("fingerprint_input")))
                setLoginType(UnlockMethod.BIOMETRICS)
            }

        }

        return promise
    }

    //------------------------------------------------

    override fun promiseRecoveryForError(error: AuthenticationError, validRecoveries: List<*>, defaultRecovery: AuthenticationErrorRecovery): Promise<Any, Any> {

        Analytics.actionAnalyticsVerbose("ErrorCode - ${error.errorCode}")
        // Reads authenticatorDescription, so this fails if startSession never ran.
        Logger.info(TAG, "promiseRecoveryForError : ErrorCode: ${error.errorCode} ErrorMessage: ${error.message} IS LOCKED: ${authenticatorDescription.locked} IS ENABLED: ${authenticatorDescription.enabled}" + "IS EXPIRED: ${authenticatorDescription.expired} Error Data: ${error.data}")
        Logger.debug(this, "validRecoveries: $validRecoveries, defaultRecovery: ${defaultRecovery.name}")

        //------------------------------------------------

        val promise = Promise<Any, Any>()

        // The branch depends only on defaultRecovery; validRecoveries is only logged.
        when (defaultRecovery) {

            // The promise is left pending with the UI handler, which is marked as having invalid
            // credentials, and a connectivity error is raised.
            AuthenticationErrorRecovery.RetryAuthenticator -> {

                LoginManager.apply {

                    getLoginUIHandler().setCurrentUIPromiseFuture(promise)
                    getLoginUIHandler().setInvalidCredentials(invalidCredentials = true)

                    sendConnectivityError()
                }
            }

            // Completes at once with Fail and never registers the promise with the UI handler.
            AuthenticationErrorRecovery.Fail -> promise.complete(AuthenticationErrorRecovery.Fail)

            else -> {

                //------------------------------------------------

                LoginManager.apply {

                    getLoginUIHandler().setCurrentUIPromiseFuture(promise)
                    getLoginUIHandler().setInvalidCredentials(invalidCredentials = true)

                    // Communication and ControlFlowExpired both abort the UI authenticator
                    // sessions. An external config error goes to unlockAuthenticator only when its
                    // reason is a permanent OS biometric lock. Every other reason or code shows
                    // the 001 dialog.
                    when (error.errorCode) {

                        AuthenticationErrorCode.Communication -> abortUIAuthenticatorSessions2()

                        AuthenticationErrorCode.ControlFlowExpired -> abortUIAuthenticatorSessions2()

                        AuthenticationErrorCode.AuthenticatorExternalConfigError -> {

                            when (error.getPublicSymbolicProperty(AuthenticationErrorProperty.AuthenticatorExternalConfigErrorReason)) {

                                AuthenticationErrorPropertySymbol.AuthenticatorExternalConfigErrorReasonBiometricsOsLockPermanent -> unlockAuthenticator()

                                else -> reportCiamError001()
                            }

                        }

                        else -> reportCiamError001()

                    }

                }

                //------------------------------------------------

            }

        }

        //------------------------------------------------

        return promise
    }

    //------------------------------------------------

}
