/*
 * Connects a form step of the authentication SDK to the app's login UI through the shared
 * LoginManager.loginUIHandler. startSession raises the in-progress flag, promiseFormInput stores a
 * fresh promise and this session in the handler, and onContinue later resolves that stored promise
 * with a submission built from the form JSON; endSession clears the flag.
 */
package app.auth.session

import analytics.Analytics
import app.account.support.Logger
import com.ts.mobile.sdk.ActionEscapeOption
import com.ts.mobile.sdk.FormInput
import com.ts.mobile.sdk.PolicyAction
import com.ts.mobile.sdk.UIFormSession
import promise.Promise
import journey.json.LoginManager
import org.json.JSONObject

class FormSession : UIFormSession{

    /**
     * Replaced only when startSession receives a non-null schema; otherwise it keeps its previous
     * value, which starts empty.
     */
    var escapeOptions = emptyList<ActionEscapeOption>()

    companion object {
        private val TAG = FormSession::class.java.simpleName
    }

    override fun endSession() {
        Analytics.logEvent("Form Session End")
        Logger.error(TAG, "endSession()")
        LoginManager.loginUIHandler.authenticationInProgress = false
    }

    override fun onContinue(jSONObject: JSONObject?) {
        Logger.error(TAG, "onContinue() - Continue: $jSONObject")
        // A null payload resolves nothing, so the stored promise stays pending.
        jSONObject?.let {
            LoginManager.loginUIHandler.currentUIPromiseFuture.resolve(FormInput.createFormInputSubmissionRequest(jSONObject))
        }
    }

    override fun onError(jSONObject: JSONObject?) {
        Logger.error(TAG, "onError() - Error: $jSONObject")
        // A null error is still reported, as an empty JSON object.
        LoginManager.updateJsonResponse(jSONObject ?: JSONObject(), true, "Form Error")
    }

    override fun promiseFormInput(): Promise<FormInput?, Void?> {
        Logger.error(TAG, "promiseInput()")
        val promise = Promise<FormInput?, Void?>()
        // Must run before onContinue, which resolves whatever promise is in this field.
        LoginManager.loginUIHandler.currentUIPromiseFuture = promise
        LoginManager.loginUIHandler.nodeSession = this
        return promise
    }

    override fun startSession(uiContext: Map<String, Any>?, formSchema: PolicyAction?) {
        Analytics.logEvent("Form Session Start")
        formSchema?.let {
            escapeOptions = formSchema.escapeOptions
        }
        Logger.error(TAG, "startSession(): policyAction: ${formSchema?.escapeOptions}, $uiContext")
        LoginManager.loginUIHandler.authenticationInProgress = true

    }
}
