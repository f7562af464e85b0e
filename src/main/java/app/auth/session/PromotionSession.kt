package app.auth.session

import app.account.support.Logger
import com.ts.mobile.sdk.AuthenticatorDescription
import com.ts.mobile.sdk.PolicyAction
import com.ts.mobile.sdk.PromotionInput
import com.ts.mobile.sdk.UIPromotionSession
import gg0.b_2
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
    ): b_2<PromotionInput?, Void?> {
        Logger.error(TAG, "promptIntroduction()")

        val promise = b_2<PromotionInput?, Void?>()

        Logger.error(
            TAG,
            "Title: $title, Text: $text, ContinueText: $continueText, CancelText: $cancelText"
        )

        // Use promise when user interacts with UI
        LoginManager.loginUIHandler.currentUIPromiseFuture = promise
        LoginManager.setupCurrentUIPromise(listOf(title,text))
        return promise
    }

    override fun setPromotedAuthenticators(authenticators: List<AuthenticatorDescription>): b_2<PromotionInput?, Void?> {
        Logger.error(TAG, "setPromotedAuthenticators()")
        val promise = b_2<PromotionInput?, Void?>()
        // Always resolves at once with the first promoted authenticator, with no prompt; an empty
        // list throws NoSuchElementException.
        promise.d(PromotionInput.createAuthenticatorDescription(authenticators.first()))
        return promise
    }

    override fun startSession(uiContext: Map<String, Any>?, policyAction: PolicyAction?) {
        Logger.error(TAG, "startSession()")
        LoginManager.loginUIHandler.authenticationInProgress = true
    }
}
