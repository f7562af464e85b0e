/*
 * Supplies a password to the SDK as a UIAuthenticatorSession. The password is held in a mutable
 * field, so one session can change from pre-filled input to UI-driven input. startSession and
 * endSession set and clear the UI handler's in-progress flag. promiseInput answers at once while
 * input is non-empty; otherwise it hands the promise to the UI handler to complete later.
 * RetryAuthenticator recovery empties input, so after a failed try the next promiseInput waits for
 * the UI. For example, built with "abc", the first call answers "abc", and after an InvalidInput
 * retry the second call stays pending.
 */
package app.auth.session

import analytics.Analytics
import app.account.support.Logger
import com.dralevan.lib_transmit.util.UnlockMethod
import com.ts.mobile.sdk.AuthenticationError
import com.ts.mobile.sdk.AuthenticationErrorCode
import com.ts.mobile.sdk.AuthenticationErrorRecovery
import com.ts.mobile.sdk.AuthenticatorDescription
import com.ts.mobile.sdk.AuthenticatorSessionMode
import com.ts.mobile.sdk.InputOrControlResponse
import com.ts.mobile.sdk.PasswordInput
import com.ts.mobile.sdk.PolicyAction
import com.ts.mobile.sdk.UIAuthenticatorSession
import journey.json.LoginManager
import promise.Promise

//------------------------------------------------

class PasswordSession(private var input: String) : UIAuthenticatorSession {


    //------------------------------------------------

    companion object {
        /**
         * Log tag taken from the class's simple name.
         */
        private val TAG = PasswordSession::class.java.simpleName
    }

    //------------------------------------------------

    override fun startSession(description: AuthenticatorDescription, sessionMode: AuthenticatorSessionMode, action: PolicyAction?, context: MutableMap<*, *>?) {

        Analytics.actionAnalyticsVerbose("Password Session Start")
        // Logs the whole description object, where the other sessions log only its name.
        Logger.info(TAG, "startSession(): $description")

        LoginManager.getLoginUIHandler().setAuthenticationInProgress(true)
        LoginManager.getLoginUIHandler().setNodeSession(this@PasswordSession)
    }

    //------------------------------------------------

    override fun changeSessionModeToRegistrationAfterExpiration() {
        Logger.info(TAG, "changeSessionModeToRegistrationAfterExpiration()")
    }

    //------------------------------------------------

    override fun endSession() {
        Analytics.actionAnalyticsVerbose("Password Session End")
        Logger.info(TAG, "endSession()")
        // Clears the in-progress flag set in startSession.
        LoginManager.getLoginUIHandler().setAuthenticationInProgress(false)
    }

    //------------------------------------------------

    override fun promiseInput(): Promise<InputOrControlResponse<PasswordInput>, Void> {

        Logger.info(TAG, "promiseInput()")

        //------------------------------------------------

        val promise = Promise<InputOrControlResponse<PasswordInput>, Void>()

        //------------------------------------------------

        LoginManager.apply {

            if (input.isNotEmpty()) {

                promise.complete(InputOrControlResponse.createInputResponse(PasswordInput.create(input)))
                // The login type is set only when a password is actually submitted; it is not set
                // on the pending path.
                setLoginType(UnlockMethod.PASSWORD)


            } else {

                // Left pending; the promise is only stored here, and whoever completes it through
                // the UI handler provides the password.
                getLoginUIHandler().setCurrentUIPromiseFuture(promise)
            }

        }

        return promise
    }

    //------------------------------------------------

    override fun promiseRecoveryForError(error: AuthenticationError, validRecoveries: List<*>, defaultRecovery: AuthenticationErrorRecovery): Promise<Any, Any> {

        Analytics.actionAnalyticsVerbose("ErrorCode - ${error.errorCode}")
        Logger.info(TAG, "promiseRecoveryForError() - Error: ${error.data}")

        //------------------------------------------------

        if (validRecoveries.isNotEmpty()) {
            // The recovery details are logged only when the SDK offered at least one recovery.
            Logger.debug(this, "validRecoveries: $validRecoveries, defaultRecovery: ${defaultRecovery.name}")
        }

        Logger.debug(this, "Error Code: ${error.errorCode}")

        //------------------------------------------------

        val promise = Promise<Any, Any>()

        // The branch depends only on defaultRecovery; the error code matters only inside the retry
        // branch.
        when (defaultRecovery) {

            AuthenticationErrorRecovery.RetryAuthenticator -> {
                // Cleared before completing, so the SDK's next promiseInput call takes the
                // UI-handler path instead of resubmitting the failed password.
                input = ""
                promise.complete(AuthenticationErrorRecovery.RetryAuthenticator)

                // Wrong input shows the 001 credentials dialog; every other error code on retry is
                // reported as a connectivity error.
                if (error.errorCode == AuthenticationErrorCode.InvalidInput) {
                    LoginManager.postErrorDialog("CIAM_E01_01_001", "CIAM_E01_01_001")
                } else {
                    LoginManager.sendConnectivityError()
                }

            }

            // Completes at once with Fail, with no UI handler registration.
            AuthenticationErrorRecovery.Fail -> promise.complete(AuthenticationErrorRecovery.Fail)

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
