/*
 * Implements the SDK's UIHandler callbacks for an authentication policy run, turning each callback
 * into LoginManager calls that post responses, dialogs or prompts, and returning session objects
 * or promises to the SDK. Callbacks that wait for the user put their promise in
 * currentUIPromiseFuture, where code holding the handler can complete it later; others complete
 * their promise at once with a fixed answer. The mutable flags, escapeActionItem and
 * loginWordToPass carry state from one callback to the next within a run, and selectAuthenticator
 * resets or consumes some of them. OverriddenAuthenticatorDescription lets the authenticator list
 * sent to LoginManager show an enabled or locked state that differs from the SDK's description.
 */
package fingerprint

import analytics.Analytics
import android.content.Intent
import app.account.support.Logger
import app.auth.session.DeviceBiometricsSession
import app.auth.session.FaceSession
import app.auth.session.FingerprintSession
import app.auth.session.FormSession
import app.auth.session.OtpSession
import app.auth.session.PasscodeSession
import app.auth.session.PasswordSession
import app.auth.session.PromotionSession
import com.dralevan.lib_transmit.session.model.EnrollmentIntentData
import com.ts.mobile.sdk.ActionEscapeOption
import com.ts.mobile.sdk.AudioAcquisitionStepDescription
import com.ts.mobile.sdk.AudioInputResponse
import com.ts.mobile.sdk.AuthenticationError
import com.ts.mobile.sdk.AuthenticationErrorCode
import com.ts.mobile.sdk.AuthenticationOption
import com.ts.mobile.sdk.AuthenticatorDescription
import com.ts.mobile.sdk.AuthenticatorFallbackAction
import com.ts.mobile.sdk.AuthenticatorRegistrationStatus
import com.ts.mobile.sdk.AuthenticatorSelectionResult
import com.ts.mobile.sdk.AuthenticatorType
import com.ts.mobile.sdk.CameraAcquisitionStepDescription
import com.ts.mobile.sdk.CameraInputResponse
import com.ts.mobile.sdk.ConfirmationInput
import com.ts.mobile.sdk.ControlRequest
import com.ts.mobile.sdk.ControlRequestType
import com.ts.mobile.sdk.DeviceBiometricsInput
import com.ts.mobile.sdk.FingerprintInput
import com.ts.mobile.sdk.FingerprintPromptController
import com.ts.mobile.sdk.InputResponseType
import com.ts.mobile.sdk.JsonDataProcessingResult
import com.ts.mobile.sdk.NativeFaceInput
import com.ts.mobile.sdk.OtpTarget
import com.ts.mobile.sdk.PasswordInput
import com.ts.mobile.sdk.PatternInput
import com.ts.mobile.sdk.PinInput
import com.ts.mobile.sdk.PlaceholderInputResponse
import com.ts.mobile.sdk.PolicyAction
import com.ts.mobile.sdk.RedirectInput
import com.ts.mobile.sdk.RedirectResponseType
import com.ts.mobile.sdk.RedirectType
import com.ts.mobile.sdk.ScanQrSession
import com.ts.mobile.sdk.SecurityQuestionInputResponse
import com.ts.mobile.sdk.SecurityQuestionStepDescription
import com.ts.mobile.sdk.StartActivityReason
import com.ts.mobile.sdk.UIApprovalsSession
import com.ts.mobile.sdk.UIAuthenticationConfigurationSession
import com.ts.mobile.sdk.UIAuthenticatorSession
import com.ts.mobile.sdk.UIAuthenticatorSessionMobileApprove
import com.ts.mobile.sdk.UIAuthenticatorSessionOtp
import com.ts.mobile.sdk.UIAuthenticatorSessionTotp
import com.ts.mobile.sdk.UIDeviceManagementSession
import com.ts.mobile.sdk.UIFormSession
import com.ts.mobile.sdk.UIHandler
import com.ts.mobile.sdk.UIMultiInputAuthenticationSession
import com.ts.mobile.sdk.UIPromotionSession
import com.ts.mobile.sdk.UITicketWaitSession
import com.ts.mobile.sdk.UITotpGenerationSession
import com.ts.mobile.sdk.UnregistrationInput
import escape.option.CustomEscapeOption
import journey.json.LoginManager
import org.json.JSONObject
import promise.Promise
import session2.SessionStore

/**
 * Receives the SDK's policy callbacks; coreBankWebService is written to only in processJsonData,
 * where a legacyChatToken from the server becomes its userToken.
 */
class PolicyUIHandler(private val coreBankWebService: SessionStore) : UIHandler {
    /**
     * The most recent promise still waiting for a UI answer; each storing callback replaces the
     * previous one, and reading it before any assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var currentUIPromiseFuture: Promise<Any, Any>
    /**
     * Rebuilt on every selectAuthenticator call that gets past the escapeActionItem check, keyed
     * by authenticator type; if two options share a type, toMap keeps the later one.
     */
    lateinit var authenticationOptionMap: Map<AuthenticatorType, AuthenticationOption>
    /**
     * Returned as-is by shouldIncludeDisabledAuthenticatorsInMenu, so the SDK includes disabled
     * authenticators in the menu unless it is set to false.
     */
    var includeDisabledAuthenticators: Boolean = true
    /**
     * Only checked in startActivityIndicator, where a DeviceBiometricsSession value causes the
     * fingerprint prompt to be hidden.
     */
    lateinit var nodeSession: Any
    /**
     * One-shot preset answer: when non-null, the next selectAuthenticator call returns it
     * immediately and sets it back to null.
     */
    var escapeActionItem: AuthenticatorSelectionResult? = null

    /**
     * When true, the next selectAuthenticator call that takes the menu branch answers with the
     * enrollment_intent escape instead of showing a menu, then resets this to false.
     */
    var isInEscapeLoop = false
    /**
     * Set to true when a biometric session is cancelled and on every policy redirect;
     * selectAuthenticator sets it back to false.
     */
    var isBiometricsCancelled = false
    /**
     * Set to true only by getInformationResponse on a USER_STATUS_INVALIDCRED title, and cleared
     * by selectAuthenticator.
     */
    var isInvalidCredentials = false
    /**
     * Passed into PasscodeSession and PasswordSession; handlePolicyRedirect blanks it to "" on a
     * retry or lock redirect. Check hasLoginWord before reading it.
     */
    lateinit var loginWordToPass: String
    var isAuthenticationInProgress: Boolean = false

    companion object {
        /**
         * Log tag shared by every Logger call in this class, taken from the class's simple name.
         */
        private val TAG: String = PolicyUIHandler::class.java.simpleName
    }

    /**
     * Delegating wrapper around an SDK authenticator description: every getter forwards to the
     * original except enabled and locked, where a non-null override takes the place of the
     * original value.
     */
    class OverriddenAuthenticatorDescription(
        private val originalAuthenticatorDescription: AuthenticatorDescription,
        private val enabledOverride: Boolean?,
        private val lockedOverride: Boolean?,
    ) : AuthenticatorDescription {

        override fun getAuthenticatorId(): String = originalAuthenticatorDescription.authenticatorId

        override fun getCredentialRecoveryEscapeOption(): ActionEscapeOption? =
            originalAuthenticatorDescription.credentialRecoveryEscapeOption

        override fun getDefaultAuthenticator(): Boolean =
            originalAuthenticatorDescription.defaultAuthenticator

        /**
         * The override wins when set: with enabledOverride = false and an original enabled = true,
         * this returns false; with a null override, the original value is passed through
         * unchanged.
         */
        override fun getEnabled(): Boolean =
            enabledOverride ?: originalAuthenticatorDescription.enabled

        override fun getExpired(): Boolean =
            originalAuthenticatorDescription.expired

        /**
         * Same fallback rule as getEnabled: a null lockedOverride leaves the original locked
         * state.
         */
        override fun getLocked(): Boolean =
            lockedOverride ?: originalAuthenticatorDescription.locked

        override fun getName(): String = originalAuthenticatorDescription.name

        override fun getRegistered(): Boolean =
            originalAuthenticatorDescription.registered

        override fun getRegistrationStatus(): AuthenticatorRegistrationStatus =
            originalAuthenticatorDescription.registrationStatus

        override fun getSupportedOnDevice(): Boolean =
            originalAuthenticatorDescription.supportedOnDevice

        override fun getType(): AuthenticatorType =
            originalAuthenticatorDescription.type
    }

    /**
     * Reports whether loginWordToPass was ever assigned, not whether it holds text; it stays true
     * after handlePolicyRedirect blanks the word to "".
     */
    fun hasLoginWord(): Boolean = ::loginWordToPass.isInitialized
    /**
     * Guards reads of the lateinit nodeSession, which would throw if read before assignment.
     */
    fun hasNodeSession(): Boolean = ::nodeSession.isInitialized
    /**
     * newEnabled arrives as text and is parsed with toBoolean, which yields true only for "true"
     * in any letter case; "false" or any other string gives false, and null keeps the original
     * enabled value.
     */
    fun withOverrides(
        originalAuthenticatorDescription: AuthenticatorDescription,
        newEnabled: String? = null,
        newLocked: Boolean? = null
    ): AuthenticatorDescription =
        OverriddenAuthenticatorDescription(
            originalAuthenticatorDescription,
            newEnabled?.toBoolean(),
            newLocked
        )

    override fun createPatternAuthSession(
        title: String,
        username: String,
        minLength: Int,
        maxLength: Int
    ): UIAuthenticatorSession<PatternInput> {
        TODO("Will NOT be implemented")
    }

    /**
     * Reads loginWordToPass directly, without the hasLoginWord check used by
     * createPasswordAuthSession, so the word must be assigned before the SDK asks for a PIN
     * session.
     */
    override fun createPinAuthSession(
        title: String,
        username: String,
        pinLength: Int
    ): UIAuthenticatorSession<PinInput> {
        Logger.e(TAG, "createPinAuthSession() i.e. PasscodeUIAuthenticatorSession")
        Logger.e(TAG, "Pin elements: title: $title, pinLength: $pinLength")
        return PasscodeSession(loginWordToPass)
    }

    /**
     * A non-null error is forwarded to LoginManager.updateResponseString with its message, true
     * and the error code's name; unlike controlFlowEnded, a UserCanceled error is forwarded as
     * well. A null error is only logged.
     */
    override fun controlFlowActionEnded(
        error: AuthenticationError?,
        policyAction: PolicyAction?,
        clientContext: MutableMap<String, Any>?
    ) {
        Logger.e(
            TAG,
            "controlFlowActionEnded() ERROR: Message = ${error?.message}, code =${error?.errorCode}"
        )
        if (error != null) {
            LoginManager.updateResponseString(error.message, true, error.errorCode.name)
        }
    }

    /**
     * Only logs. When isNullOrEmpty is false, policyAction and its escapeOptions are both
     * non-null, so the !! in the loop cannot throw; each option's id is logged on its own line.
     */
    override fun controlFlowActionStarting(
        policyAction: PolicyAction?,
        clientContext: MutableMap<String, Any>?
    ) {
        Logger.e(
            TAG,
            "controlFlowActionStarting() - policyAction: ${policyAction?.escapeOptions}, clientContext: $clientContext"
        )
        if (!policyAction?.escapeOptions.isNullOrEmpty()) {
            for (elem in policyAction?.escapeOptions!!) {
                Logger.e(
                    TAG,
                    "Escape Option: ${elem.id}"
                )
            }
        }
    }

    override fun controlFlowCancelled(clientContext: MutableMap<String, Any>?) {
        Logger.e(
            TAG,
            "controlFlowCancelled() - clientContext: $clientContext"
        )
    }

    /**
     * A message over 1024 characters is logged by its length instead of its text; through the ?: 0
     * fallback, a null error or message counts as length 0 and takes the else branch.
     */
    override fun controlFlowEnded(
        error: AuthenticationError?,
        clientContext: MutableMap<String, Any>?
    ) {
        if (error?.message?.length ?: 0 > 1024) {
            Logger.e(TAG, "Observed: HUGH response, Size: ${error?.message?.length}")
        } else {
            Logger.e(TAG, "controlFlowEnded() ERROR: ${error?.message}")
        }
        Logger.e(
            TAG,
            "controlFlowEnded() ERROR: Message = ${error?.message}, code =${error?.errorCode}"
        )

        // Only posting a dialog for errors not cancelled by the user
        if (error != null && error.errorCode != AuthenticationErrorCode.UserCanceled) {
            LoginManager.updateResponseString(error?.message, true, error?.errorCode?.name)
        }
    }

    override fun controlFlowStarting(clientContext: MutableMap<String, Any>?) {
        Logger.e(TAG, "controlFlowStarting() - clientContext: $clientContext")
    }

    /**
     * Returns a new promise, stores it in currentUIPromiseFuture and leaves it pending, so the
     * cancellation choice comes from whatever later completes that stored promise.
     */
    override fun controlOptionForCancellationRequestInSession(
        validOptions: List<ControlRequestType>,
        session: UIAuthenticatorSession<InputResponseType>
    ): Promise<ControlRequest, Void> {
        Logger.e(
            TAG,
            "controlOptionForCancellationRequestInSession() : ${validOptions.joinToString()}"
        )
        Logger.e(TAG, "CancellationRequestSession: $session")
        val controlRequestPromise = Promise<ControlRequest, Void>()
        // The generic arguments are erased at runtime, so this unchecked cast succeeds and lets
        // promises of any type share the single currentUIPromiseFuture field.
        currentUIPromiseFuture = controlRequestPromise as Promise<Any, Any>
        // Matches by simple class name, not by type, so only sessions whose class is named
        // FingerprintSession or DeviceBiometricsSession post BIOMETRICS_PROMPT_CANCEL and set
        // isBiometricsCancelled.
        if (session.javaClass.simpleName == FingerprintSession::class.java.simpleName
            || session.javaClass.simpleName == DeviceBiometricsSession::class.java.simpleName
        ) {
            Logger.e(TAG, "Was a form of Biometrics")
            LoginManager.postErrorDialog("BIOMETRICS_PROMPT_CANCEL", "BIOMETRICS_PROMPT_CANCEL")
            isBiometricsCancelled = true
        }

        return controlRequestPromise
    }

    override fun createApprovalsSession(userId: String): UIApprovalsSession {
        TODO("Not yet implemented")
    }

    override fun createAuthenticationConfigurationSession(userId: String): UIAuthenticationConfigurationSession {
        TODO("Not yet implemented")
    }

    /**
     * Posts the "fingerprint_input" response to LoginManager before returning a fresh
     * DeviceBiometricsSession to the SDK.
     */
    override fun createDeviceBiometricsAuthSession(
        title: String,
        username: String
    ): UIAuthenticatorSession<DeviceBiometricsInput> {
        Logger.e(TAG, "createDeviceBiometricsAuthSession() - title: $title")
        LoginManager.postResponse("fingerprint_input")
        return DeviceBiometricsSession()
    }

    override fun createDeviceManagementSession(userId: String): UIDeviceManagementSession {
        TODO("Not yet implemented")
    }

    override fun createFaceAuthSession(
        title: String,
        username: String
    ): UIMultiInputAuthenticationSession<CameraInputResponse, CameraAcquisitionStepDescription>? {
        Logger.e(TAG, "title: $title. username: $username")
        return null
    }

    /**
     * Returns a new FingerprintSession on each call; the prompt shown for it comes from
     * createFingerprintPromptController.
     */
    override fun createFingerprintAuthSession(
        title: String,
        username: String
    ): UIAuthenticatorSession<FingerprintInput> {
        Logger.e(TAG, "createFingerprintAuthSession()")
        return FingerprintSession()
    }

    /**
     * Order matters: setupUIConstruction is told the authenticator type is Fingerprint before
     * LoginManager hands back the controller that the SDK will drive.
     */
    override fun createFingerprintPromptController(session: UIAuthenticatorSession<FingerprintInput>): FingerprintPromptController {
        Logger.e(
            TAG,
            "createFingerprintPromptController() - Session: $session"
        )
        LoginManager.setupUIConstruction(AuthenticatorType.Fingerprint)
        return LoginManager.getFingerprintPromptController()
    }

    /**
     * Passes formId and the payload serialized as a JSON string to setupCurrentUIPromise2 as a
     * two-element list, in that order, then returns a new FormSession.
     */
    override fun createFormSession(formId: String, payload: JSONObject): UIFormSession {
        Logger.e(TAG, "createFormSession() formId: $formId, payload: $payload")
        LoginManager.setupCurrentUIPromise2(listOf(formId, payload.toString()))
        return FormSession()
    }

    override fun createMobileApproveAuthSession(
        title: String,
        username: String,
        instructions: String
    ): UIAuthenticatorSessionMobileApprove {
        TODO("Not yet implemented")
    }

    /**
     * Returns a new FaceSession; only the title is logged.
     */
    override fun createNativeFaceAuthSession(
        title: String,
        username: String
    ): UIAuthenticatorSession<NativeFaceInput> {
        Logger.e(TAG, "createNativeFaceAuthSession: $title")
        return FaceSession()
    }

    /**
     * possibleTargets must not be empty, since first() throws NoSuchElementException on an empty
     * list; only the first target's channel is logged, and currentTarget is not used.
     */
    override fun createOtpAuthSession(
        title: String,
        username: String,
        possibleTargets: List<OtpTarget>,
        currentTarget: OtpTarget?
    ): UIAuthenticatorSessionOtp {
        Logger.e(
            TAG,
            "createOtpAuthSession() - Title: $title, possibleTarget Count: ${possibleTargets.count()}"
        )
        Logger.e(
            TAG,
            "possibleTargets: ${possibleTargets.first().channel}"
        )
        return OtpSession()
    }

    /**
     * Falls back to an empty login word when loginWordToPass was never assigned, so
     * PasswordSession is always built with a non-null String.
     */
    override fun createPasswordAuthSession(
        title: String,
        username: String
    ): UIAuthenticatorSession<PasswordInput> {
        Logger.e(TAG, "createPasswordAuthSession()")
        return if (hasLoginWord()) {
            PasswordSession(loginWordToPass)
        } else {
            PasswordSession("")
        }

    }

    override fun createPlaceholderAuthSession(
        placeholderName: String,
        placeholderType: String,
        title: String,
        username: String,
        authenticatorConfiguredData: String,
        serverPayload: String
    ): UIAuthenticatorSession<PlaceholderInputResponse> {
        TODO("Not yet implemented")
    }

    /**
     * Returns a new PromotionSession whatever the userId or action.
     */
    override fun createRegistrationPromotionSession(
        userId: String,
        action: PolicyAction?
    ): UIPromotionSession {
        Logger.e(TAG, "createRegistrationPromotionSession()")
        return PromotionSession()
    }

    override fun createScanQrSession(
        policyAction: PolicyAction?,
        clientContext: MutableMap<String, Any>?,
    ): ScanQrSession {
        TODO("Not yet implemented")
    }

    override fun createSecurityQuestionAuthSession(
        title: String,
        username: String
    ): UIMultiInputAuthenticationSession<SecurityQuestionInputResponse, SecurityQuestionStepDescription> {
        TODO("Not yet implemented")
    }

    override fun createTicketWaitSession(
        policyAction: PolicyAction?,
        clientContext: MutableMap<String, Any>?
    ): UITicketWaitSession {
        TODO("Not yet implemented")
    }


    override fun createTotpAuthSession(title: String, username: String): UIAuthenticatorSessionTotp {
        TODO("Not yet implemented")
    }

    override fun createTotpGenerationSession(
        userId: String,
        message: String?
    ): UITotpGenerationSession {
        TODO("Not yet implemented")
    }

    override fun createVoiceAuthSession(
        title: String,
        username: String
    ): UIMultiInputAuthenticationSession<AudioInputResponse, AudioAcquisitionStepDescription> {
        TODO("Will NOT implemented")
    }

    /**
     * Only logs the action type and client context.
     */
    override fun endActivityIndicator(
        policyAction: PolicyAction?,
        clientContext: MutableMap<String, Any>?
    ) {
        Logger.e(
            TAG,
            "endActivityIndicator(), PolicyAction: ${policyAction?.actionType}, ClientContext: $clientContext"
        )
    }

    /**
     * Stores the new promise in currentUIPromiseFuture and leaves it pending until the user
     * answers through whatever completes that stored promise.
     */
    override fun getConfirmationInput(
        title: String,
        text: String,
        continueText: String,
        cancelText: String,
        policyAction: PolicyAction?,
        clientContext: MutableMap<String, Any>?
    ): Promise<ConfirmationInput, Void> {
        Logger.e(
            TAG,
            "getConfirmationInput()"
        )

        val confirmationPromise = Promise<ConfirmationInput, Void>()

        Logger.e(
            TAG,
            "Data: $title : $text : $continueText : $cancelText"
        )
        currentUIPromiseFuture = confirmationPromise as Promise<Any, Any>
        // The four strings go to setupCurrentUIPromise2 in a fixed order: title, text,
        // continueText, cancelText.
        LoginManager.setupCurrentUIPromise2(
            listOf(
                title,
                text,
                continueText,
                cancelText
            )
        )

        return confirmationPromise
    }

    /**
     * Picks one of three paths from the title. An invalid-credentials title completes the promise
     * at once; "ERROR STATE" and every other title store it in currentUIPromiseFuture and leave it
     * pending.
     */
    override fun getInformationResponse(
        title: String,
        text: String,
        continueText: String,
        policyAction: PolicyAction?,
        clientContext: MutableMap<String, Any>?
    ): Promise<ConfirmationInput, Void> {
        Logger.e(
            TAG,
            "getInformationResponse() - title: $title, text: $text, continueText: $continueText"
        )

        val informationResponsePromise = Promise<ConfirmationInput, Void>()

        // Matched ignoring case, so "user_status_invalidcred" also takes this path. The promise is
        // completed with -1 and not stored, so any promise already in currentUIPromiseFuture stays
        // there.
        if (title.equals("USER_STATUS_INVALIDCRED", ignoreCase = true)) {
            Logger.e(TAG, "USER_STATUS_INVALIDCRED")
            isInvalidCredentials = true
            informationResponsePromise.complete(ConfirmationInput.create(-1))
        } else if (title == "ERROR STATE") {
            currentUIPromiseFuture = informationResponsePromise as Promise<Any, Any>
            LoginManager.postErrorDialog(text, "ERROR STATE")
        } else {
            currentUIPromiseFuture = informationResponsePromise as Promise<Any, Any>
            Logger.e(
                TAG,
                "Else Fired"

            )
        }
        return informationResponsePromise
    }


    /**
     * Answers every unregistration request immediately with UnregistrationInput.create(0),
     * whatever the authenticator description says.
     */
    override fun handleAuthenticatorUnregistration(
        authenticatorDescription: AuthenticatorDescription,
        authenticatorSessionUI: Boolean,
        policyAction: PolicyAction?,
        clientContext: MutableMap<String, Any>?
    ): Promise<UnregistrationInput, Void> {
        Logger.e(
            TAG,
            "handleAuthenticatorUnregistration() - Description: ${authenticatorDescription.name}"
        )
        val promise = Promise<UnregistrationInput, Void>()
        promise.complete(UnregistrationInput.create(0))
        return promise
    }

    /**
     * Both substring checks run independently, so a payload containing both keys posts the retry
     * dialog and the lock response. The promise is always completed with RedirectToPolicy.
     */
    override fun handlePolicyRedirect(
        redirectType: RedirectType,
        redirectData: String?,
        mobileRedirectData: String?,
        additionalParameters: JSONObject?,
        clientContext: MutableMap<String, Any>?
    ): Promise<RedirectInput, Void> {
        Logger.e(
            TAG,
            "handlePolicyRedirect() - Type: ${redirectType.name}"
        )
        Logger.e(
            TAG,
            "additionalParameters: $additionalParameters"
        )
        val redirectPromise = Promise<RedirectInput, Void>()

        // Set on every redirect, whatever its type or parameters, before the payload is examined.
        isBiometricsCancelled = true

        // Searches the whole serialized JSON, so the word counts as a match in a key or in a
        // value; a null additionalParameters becomes "null" and matches neither check.
        if (additionalParameters.toString().contains("retryAuthenticator")) {
            LoginManager.postErrorDialog(additionalParameters.toString(), "retryAuthenticator")
            // Guarded so that a word that was never assigned stays unassigned; assigning "" here
            // would otherwise make hasLoginWord return true.
            if (hasLoginWord()) {
                loginWordToPass = ""
            }
        }
        if (additionalParameters.toString().contains("lock_reason")) {
            Logger.e(TAG, "User Lockedout")
            LoginManager.postResponse("lock_reason")
            if (hasLoginWord()) {
                loginWordToPass = ""
            }
        }
        redirectPromise.complete(RedirectInput.create(RedirectResponseType.RedirectToPolicy))
        return redirectPromise
    }

    /**
     * Chooses the dialog tag from the rejection code. A null failureData posts no dialog, and the
     * promise is always completed with -1.
     */
    override fun handlePolicyRejection(
        code: String?,
        text: String?,
        message: String?,
        failureData: JSONObject?,
        policyAction: PolicyAction?,
        clientContext: MutableMap<String, Any>?
    ): Promise<ConfirmationInput, Void> {
        Logger.e(
            TAG,
            "handlePolicyRejection() - policyAction: $policyAction"
        )
        val confirmationPromise = Promise<ConfirmationInput, Void>()
        if (failureData != null) {
            if (failureData.toString().length > 1024) {
                Logger.e(TAG, "Observed: HUGH failureData")
            } else {
                Logger.e(TAG, "Observed Failure Data: $failureData")
            }
            // The String?.equals extension treats a null code as no match; this comparison and the
            // next are case-sensitive.
            if (code.equals("USER_NOT_FOUND")) {
                LoginManager.postErrorDialog(failureData.toString(), "USER_NOT_FOUND")
            } else if (code.equals("USER_STATUS_INVALIDCRED")) {
                LoginManager.postErrorDialog(
                    failureData.toString(),
                    "USER_STATUS_INVALIDCRED"
                )
            } else if (code == "USER_STATUS_LOCKED" ||
                code?.equals("CIAM_E0", true) == true
            ) {
                LoginManager.postErrorDialog(failureData.toString(), code)
            } else {
                // When the code is unknown, the serialized failure data is searched for CIAM_E0; a
                // hit uses the one-argument postErrorDialog, and any other case uses the
                // "PolicyRejection" tag.
                if (failureData.toString().contains("CIAM_E0")) {
                    LoginManager.postErrorDialog(failureData.toString())
                } else {
                    Logger.e(TAG, "Non Standard Failure Issue")
                    LoginManager.postErrorDialog(failureData.toString(), "PolicyRejection")
                }
            }
        }
        confirmationPromise.complete(ConfirmationInput.create(-1))

        return confirmationPromise
    }

    /**
     * Completes the promise with true before posting the AUTHENTICATOR_INVALIDATED prompt with an
     * empty second argument, so the SDK gets its answer without waiting for the UI.
     */
    override fun localAuthenticatorInvalidated(
        authenticatorDescription: AuthenticatorDescription,
        clientContext: MutableMap<String, Any>?
    ): Promise<Boolean, Void>? {
        Logger.e(
            TAG,
            "localAuthenticatorInvalidated() - Authenticator: $authenticatorDescription"
        )
        val promiseResponse = Promise<Boolean, Void>()
        promiseResponse.complete(true)
        LoginManager.postUIPrompt("AUTHENTICATOR_INVALIDATED", "")
        return promiseResponse
    }

    /**
     * Logs the payload within limits, copies any legacyChatToken into coreBankWebService, hands
     * the full JSON to LoginManager.handleJsonData, and then reports success whatever happens in
     * that call.
     */
    override fun processJsonData(
        jsonData: JSONObject,
        policyAction: PolicyAction?,
        clientContext: MutableMap<String, Any>?
    ): Promise<JsonDataProcessingResult, Void> {
        Logger.e(TAG, "processJsonData()")
        val jsonResponse = Promise<JsonDataProcessingResult, Void>()
        // The size check comes first, so a payload over 1024 characters logs only the size line
        // even when it holds a token.
        if (jsonData.toString().length > 1024) {
            Logger.e(TAG, "processJsonData: HUGH jsonData")
        } else if (jsonData.has("legacyChatToken")) {
            // The chat token is not written to the log
            Logger.e(TAG, "processJsonData: legacyChatToken received")
        } else {
            Logger.e(TAG, "processJsonData: $jsonData")
        }
        // The token is stored before handleJsonData is called, so that call runs with
        // coreBankWebService.userToken already updated.
        if (jsonData.has("legacyChatToken")) {
            coreBankWebService.userToken = jsonData.getString("legacyChatToken")
        }

        LoginManager.handleJsonData(jsonData)

        jsonResponse.complete(JsonDataProcessingResult.create(true))
        return jsonResponse
    }


    /**
     * A preset escapeActionItem is returned first. Otherwise the flags are reset, the options are
     * mapped by type, and either a menu is set up (or the enrollment escape is taken) or a lone
     * option is selected at once.
     */
    override fun selectAuthenticator(
        options: List<AuthenticationOption>,
        policyAction: PolicyAction?,
        clientContext: MutableMap<String, Any>?
    ): Promise<AuthenticatorSelectionResult, Void> {

        Analytics.track("Select Authenticator")
        Logger.e(
            TAG,
            "selectAuthenticator()  - policyAction: $policyAction, clientContext: $clientContext"
        )
        // Read from the policy's UI context; only the value "false" changes anything below, where
        // it disables the Pincode entry.
        val passcodeEnabledStatus: String? = policyAction?.uiContext?.getString("passcode_enable_status")
        Logger.e(
            TAG,
            "UI Context: $passcodeEnabledStatus"
        )
        // The joinToString lambda ignores each element, so three options log "~, ~, ~" and the
        // options themselves are not written to the log.
        Logger.e(
            TAG,
            "AuthenticationOption Count: ${options.count()}, List: ${options.joinToString { "~" }}"
        )

        val promiseResponse = Promise<AuthenticatorSelectionResult, Void>()

        // Checks if Action is set then instantly resolve and returns promise
        if (escapeActionItem != null) {
            Logger.e(TAG, "escapeActionItem: $escapeActionItem")
            // The preset result is delivered and then cleared, so it answers exactly one call; the
            // flags and authenticationOptionMap are left as they were.
            promiseResponse.complete(escapeActionItem!!)
            escapeActionItem = null
            return promiseResponse
        }
        // Both flags are cleared for each new selection round, before the promise is stored and
        // the branch is chosen.
        isInvalidCredentials = false
        isBiometricsCancelled = false
        currentUIPromiseFuture = promiseResponse as Promise<Any, Any>
        authenticationOptionMap =
            options.map { it.authenticator.type to it }.toMap()
        // && binds tighter than ||, so this reads (isUserBound() && !isBiometricsCancelled) ||
        // count != 1. Zero or several options always reach the menu branch, and a single option
        // reaches it when the user is bound.
        if (LoginManager.isUserBound() && !isBiometricsCancelled || options.count() != 1) {
            val authenticatorDescriptionMap = HashMap<AuthenticatorType, AuthenticatorDescription>()
            options.forEach { item: AuthenticationOption ->
                // Passcode is overridden with the enabled status from the UI context
                if (item.authenticator.type == AuthenticatorType.Pincode && passcodeEnabledStatus != null && passcodeEnabledStatus == "false") {
                    // For example, passcode_enable_status "false" wraps the Pincode description so
                    // that getEnabled returns false; "true" or a missing value keeps the SDK's
                    // description.
                    authenticatorDescriptionMap[item.authenticator.type] =
                        withOverrides(
                            item.authenticator,
                            newEnabled = passcodeEnabledStatus
                        )
                } else {
                    authenticatorDescriptionMap[item.authenticator.type] = item.authenticator
                }
            }
            Logger.e(TAG, "Authenticator Options: $authenticatorDescriptionMap")
            // The type-to-description map, including any Pincode override, is handed to
            // LoginManager before either sub-branch runs.
            LoginManager.setAuthenticatorOptions(authenticatorDescriptionMap)
            // In the escape loop, go forward onto the enrollment intent
            Logger.e(TAG, "IsInEscapeLoop: $isInEscapeLoop")
            // Completes the stored promise (the same object as promiseResponse) with the
            // enrollment_intent escape, carrying the enrollment intent from getTransmitParams as
            // JSON, and then clears the flag so only one escape is sent.
            if (isInEscapeLoop) {
                val enrollmentIntentData = EnrollmentIntentData(
                    LoginManager.getTransmitParams().enrollmentIntent)
                currentUIPromiseFuture.complete(
                    AuthenticatorSelectionResult.createEscapeRequest(
                        CustomEscapeOption("enrollment_intent"),
                        enrollmentIntentData.toJsonObject()
                    )
                )
                isInEscapeLoop = false

            } else {
                // Outside the escape loop, the promise stays pending while "selectAuthenticator"
                // and the option count, as text, go to setupCurrentUIPromise2.
                LoginManager.setupCurrentUIPromise2(
                    listOf(
                        "selectAuthenticator",
                        options.size.toString()
                    )
                )
            }
        } else {
            // A single authenticator is available, so it is selected directly
            Logger.e(
                TAG,
                "Only Authenticator Available: ${options.first().authenticator.name}"
            )
            // Writes into the map returned by LoginManager.getAuthenticatorOptions, which must be
            // mutable for this assignment to work.
            LoginManager.getAuthenticatorOptions()[options.first().authenticator.type] =
                options.first().authenticator
            // The selected authenticator is the first value in the authenticationOptionMap of the
            // handler returned by getLoginUIHandler; when that handler is this one, the map was
            // rebuilt above and holds just this option.
            promiseResponse.complete(
                AuthenticatorSelectionResult.createSelectionRequest(
                    LoginManager.getLoginUIHandler().authenticationOptionMap.values.first().authenticator
                )
            )
        }
        return promiseResponse
    }

    override fun selectAuthenticatorFallbackAction(
        authenticatorFallbackActionList: MutableList<AuthenticatorFallbackAction>,
        authenticatorDescription: AuthenticatorDescription?,
        authenticatorSessionUI: UIAuthenticatorSession<InputResponseType>,
        policyAction: PolicyAction?,
        clientContext: MutableMap<String, Any>?
    ): Promise<AuthenticatorFallbackAction, Void> {
        Logger.e(
            TAG,
            "selectAuthenticatorFallbackAction()"
        )
        val fallbackActionPromise = Promise<AuthenticatorFallbackAction, Void>()
        return fallbackActionPromise
    }

    override fun shouldIncludeDisabledAuthenticatorsInMenu(
        policyAction: PolicyAction?,
        clientContext: MutableMap<String, Any>?
    ): Boolean {
        Logger.e(
            TAG,
            "shouldIncludeDisabledAuthenticatorsInMenu()"
        )
        // Returns the includeDisabledAuthenticators field, so changing that field changes what the
        // SDK puts in its menu.
        return includeDisabledAuthenticators
    }

    override fun startActivity(
        intent: Intent,
        reason: StartActivityReason,
        policyAction: PolicyAction?,
        clientContext: MutableMap<String, Any>?
    ) {
        // Only logs the reason; the intent is not launched from this method.
        Logger.e(TAG, "startActivity() Reason: ${reason.name}")
    }

    override fun startActivityIndicator(
        policyAction: PolicyAction?,
        clientContext: MutableMap<String, Any>?
    ) {
        Logger.e(
            TAG,
            "startActivityIndicator(), PolicyAction: $policyAction, ClientContext: $clientContext"
        )
        // hasNodeSession is checked first, and && stops evaluation when it is false, so the
        // lateinit nodeSession is never read before assignment; only a DeviceBiometricsSession
        // triggers FINGERPRINT_PROMPT_HIDE.
        if (hasNodeSession() && nodeSession is DeviceBiometricsSession) {
            LoginManager.postUIPrompt("FINGERPRINT_PROMPT_HIDE", TAG)
        }
    }
}
