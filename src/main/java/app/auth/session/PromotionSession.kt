/*
 * Handles the SDK's authenticator promotion step. promptIntroduction stores a promise in
 * LoginManager.loginUIHandler and passes the title and text to LoginManager for display.
 * setPromotedAuthenticators answers at once without asking the user, and startSession and
 * endSession set and clear the shared in-progress flag.
 */
package app.auth.session

import app.account.support.Logger
import com.ts.mobile.sdk.AuthenticatorDescription
import com.ts.mobile.sdk.PolicyAction
import com.ts.mobile.sdk.PromotionInput
import com.ts.mobile.sdk.UIPromotionSession
import promise.Promise
import journey.json.LoginManager

class PromotionSession : UIPromotionSession {

    companion object {
        private val TAG = PromotionSession::class.java.simpleName
    }

    override fun endSession() {
        Logger.error(TAG, "endSession()")
        LoginManager.loginUIHandler.authenticationInProgress = false
    }

    override fun promptIntroduction(
        title: String,
        text: String,
        continueText: String,
        cancelText: String
    ): Promise<PromotionInput?, Void?> {
        Logger.error(TAG, "promptIntroduction()")

        val promise = Promise<PromotionInput?, Void?>()

        Logger.error(
            TAG,
            "Title: $title, Text: $text, ContinueText: $continueText, CancelText: $cancelText"
        )

        // Use promise when user interacts with UI
        LoginManager.loginUIHandler.currentUIPromiseFuture = promise
        // Only the title and text are passed on; continueText and cancelText are logged but not
        // forwarded.
        LoginManager.setupCurrentUIPromise(listOf(title,text))
        return promise
    }

    override fun setPromotedAuthenticators(authenticators: List<AuthenticatorDescription>): Promise<PromotionInput?, Void?> {
        Logger.error(TAG, "setPromotedAuthenticators()")
        val promise = Promise<PromotionInput?, Void?>()
        // Always chooses the first promoted authenticator; an empty list makes first() throw
        // NoSuchElementException.
        promise.resolve(PromotionInput.createAuthenticatorDescription(authenticators.first()))
        return promise
    }

    override fun startSession(uiContext: Map<String, Any>?, policyAction: PolicyAction?) {
        Logger.error(TAG, "startSession()")
        LoginManager.loginUIHandler.authenticationInProgress = true
    }
}
