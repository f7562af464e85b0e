/*
 * Feeds a PIN fixed at construction into the SDK as a passcode UIAuthenticatorSession.
 * startSession registers the session with LoginManager's UI handler and stores the authenticator
 * id. promiseInput always completes at once with that same PIN, so every call resubmits it.
 * promiseRecoveryForError picks between retry handling by error code, an immediate Fail, a switch
 * to another authenticator, or aborting the sessions. The ChangeAuthenticator path uses the stored
 * id to build an escape request.
 */
package app.auth.session

import analytics.Analytics
import app.account.support.Logger
import com.dralevan.lib_transmit.session.model.LockAuthenticatorData
import com.dralevan.lib_transmit.util.UnlockMethod
import com.ts.mobile.sdk.AuthenticationError
import com.ts.mobile.sdk.AuthenticationErrorCode
import com.ts.mobile.sdk.AuthenticationErrorRecovery
import com.ts.mobile.sdk.AuthenticatorDescription
import com.ts.mobile.sdk.AuthenticatorSelectionResult
import com.ts.mobile.sdk.AuthenticatorSessionMode
import com.ts.mobile.sdk.InputOrControlResponse
import com.ts.mobile.sdk.PinInput
import com.ts.mobile.sdk.PolicyAction
import com.ts.mobile.sdk.UIAuthenticatorSession
import escape.option.CustomEscapeOption
import journey.json.LoginManager
import promise.Promise

//------------------------------------------------

class PasscodeSession(private val input: String) : UIAuthenticatorSession {


    companion object {
        /**
         * Log tag taken from the class's simple name.
         */
        private val TAG = PasscodeSession::class.java.simpleName
    }

    //------------------------------------------------

    private var authenticatorId = ""

    //------------------------------------------------

    override fun startSession(description: AuthenticatorDescription, sessionMode: AuthenticatorSessionMode, action: PolicyAction?, context: MutableMap<*, *>?) {

        Analytics.actionAnalyticsVerbose("Passcode Session Start")
        Logger.info(TAG, "startSession(): ${description.name}")

        LoginManager.getLoginUIHandler().setAuthenticationInProgress(true)
        LoginManager.getLoginUIHandler().setNodeSession(this@PasscodeSession)

        // Kept for the ChangeAuthenticator recovery, which puts it in the LockAuthenticatorData of
        // the escape request.
        authenticatorId = description.authenticatorId

    }

    //------------------------------------------------

    override fun changeSessionModeToRegistrationAfterExpiration() {
        // Only logs; the session mode is not changed.
        Logger.info(TAG, "changeSessionModeToRegistrationAfterExpiration()")
    }

    //------------------------------------------------

    override fun endSession() {

        Analytics.actionAnalyticsVerbose("Passcode Session End")
        Logger.info(TAG, "endSession()")
        // Clears the in-progress flag set in startSession.
        LoginManager.getLoginUIHandler().setAuthenticationInProgress(false)

    }

    //------------------------------------------------

    override fun promiseInput(): Promise<InputOrControlResponse<PinInput>, Void> {

        Logger.info(TAG, "promiseInput()")

        //------------------------------------------------

        val promise = Promise<InputOrControlResponse<PinInput>, Void>()

        //------------------------------------------------

        promise.complete(InputOrControlResponse.createInputResponse(PinInput.create(input)))
        // Set after the promise completes, on every call, since this method has no other path.
        LoginManager.setLoginType(UnlockMethod.PASSCODE)

        return promise

    }

    //------------------------------------------------

    override fun promiseRecoveryForError(error: AuthenticationError, validRecoveries: List<*>, defaultRecovery: AuthenticationErrorRecovery): Promise<Any, Any> {

        Analytics.actionAnalyticsVerbose("ErrorCode - ${error.errorCode}")
        Logger.info(TAG, "promiseRecoveryForError() - Error Code: ${error.errorCode}")
        Logger.info(TAG, "promiseRecoveryForError() - Error Data: ${error.data}")

        //------------------------------------------------

        Logger.info(TAG, "validRecoveries: $validRecoveries, defaultRecovery: ${defaultRecovery.name}")

        //------------------------------------------------

        val promise = Promise<Any, Any>()

        // The branch depends on defaultRecovery; validRecoveries is only logged.
        when (defaultRecovery) {

            // The promise is registered with the UI handler and left pending there. The error code
            // then chooses between a connectivity error, a retry carrying the error data, or
            // aborting the sessions.
            AuthenticationErrorRecovery.RetryAuthenticator -> {

                LoginManager.apply {

                    getLoginUIHandler().setCurrentUIPromiseFuture(promise)
                    getLoginUIHandler().setInvalidCredentials(true)

                    when (error.errorCode) {

                        AuthenticationErrorCode.Communication -> sendConnectivityError()

                        AuthenticationErrorCode.InvalidInput -> {
                            val data = error.data
                            // The error's data is passed on unchanged with true as the second
                            // argument.
                            retryWithData(data, true)
                        }

                        else -> abortUIAuthenticatorSessions2()
                    }



                }


            }

            // Completes at once with Fail, with no UI handler registration or dialog.
            AuthenticationErrorRecovery.Fail -> {
                val recovery = AuthenticationErrorRecovery.Fail
                promise.complete(recovery)
            }

            AuthenticationErrorRecovery.ChangeAuthenticator -> {

                LoginManager.apply {

                    // The dialog is posted before the escape item is set on the UI handler.
                    postErrorDialog("CIAM_E01_02_004", "CIAM_E01_02_004")

                    // Builds an escape request with the custom option "biometrics_auth_failure"
                    // and the JSON form of LockAuthenticatorData(false, authenticatorId).
                    getLoginUIHandler().setEscapeActionItem(AuthenticatorSelectionResult.createEscapeRequest(CustomEscapeOption("biometrics_auth_failure"), LockAuthenticatorData(false,authenticatorId).toJsonObject()))
                }

                // Unlike the retry branch, this promise is completed here rather than handed to
                // the UI handler.
                promise.complete(AuthenticationErrorRecovery.ChangeAuthenticator)

            }

            else -> {

                // Any other recovery registers the promise, marks the credentials invalid and
                // aborts the sessions, leaving the promise pending.
                LoginManager.apply {

                    getLoginUIHandler().setCurrentUIPromiseFuture(promise)
                    getLoginUIHandler().setInvalidCredentials(true)

                    abortUIAuthenticatorSessions2()
                }


            }
        }

        return promise
    }

    //------------------------------------------------

}
