/*
 * Implements the SDK's face authenticator session as a thin bridge to LoginManager: startSession
 * marks authentication as in progress and registers this session with the UI handler, and
 * endSession clears that flag. Neither promise method resolves anything itself; each stores its
 * future in loginUIHandler.currentUIPromiseFuture for the UI side to complete.
 */
package app.auth.session

import app.account.support.Logger
import promise.Promise
import com.ts.mobile.sdk.AuthenticationError
import com.ts.mobile.sdk.AuthenticationErrorRecovery
import com.ts.mobile.sdk.AuthenticatorDescription
import com.ts.mobile.sdk.AuthenticatorSessionMode
import com.ts.mobile.sdk.InputOrControlResponse
import com.ts.mobile.sdk.NativeFaceInput
import com.ts.mobile.sdk.PolicyAction
import com.ts.mobile.sdk.UIAuthenticatorSession
import journey.json.LoginManager

class FaceSession : UIAuthenticatorSession {
    override fun startSession(description: AuthenticatorDescription, sessionMode: AuthenticatorSessionMode, action: PolicyAction?, additionalData: Map<*, *>?) {
        Logger.debug(TAG, "startSession(): ${description.name}")
        LoginManager.loginUIHandler.setAuthenticationInProgress(true)
        LoginManager.loginUIHandler.setNodeSession(this)
        LoginManager.updateAuthenticatorInfo(description)
    }

    override fun endSession() {
        Logger.debug(TAG, "endSession()")
        LoginManager.loginUIHandler.setAuthenticationInProgress(false)
    }

    override fun changeSessionModeToRegistrationAfterExpiration() {
        Logger.debug(TAG, "changeSessionModeToRegistrationAfterExpiration()")
    }

    override fun promiseInput(): Promise<InputOrControlResponse<NativeFaceInput>, Void?> {
        Logger.debug(TAG, "promiseInput()")
        val future = Promise<InputOrControlResponse<NativeFaceInput>, Void?>()
        // The promise is handed to the UI handler rather than resolved here, so its completion
        // depends on whoever reads currentUIPromiseFuture.
        LoginManager.loginUIHandler.currentUIPromiseFuture = future
        return future
    }

    override fun promiseRecoveryForError(error: AuthenticationError, validRecoveries: MutableList<AuthenticationErrorRecovery>, defaultRecovery: AuthenticationErrorRecovery): Promise<Any?, Any?> {
        Logger.debug(TAG, "promiseRecoveryForError(), Error: ${error.data}")
        Logger.debug(this, "validRecoveries: $validRecoveries, defaultRecovery: ${defaultRecovery.name}")
        val future = Promise<Any?, Any?>()
        // This overwrites any future left there by promiseInput and flags invalid credentials,
        // whatever the error or default recovery.
        LoginManager.loginUIHandler.currentUIPromiseFuture = future
        LoginManager.loginUIHandler.isInvalidCredentials = true
        val promise: Promise<Any?, Any?> = Promise()
        return future
    }

    companion object FaceSessionCompanion {
        private val TAG = FaceSession::class.java.simpleName
    }
}
