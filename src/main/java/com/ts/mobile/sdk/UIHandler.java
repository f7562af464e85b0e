/*
 * Declares what an app implements to present the SDK's user interaction. It has three kinds of
 * method. Void notifications take a PolicyAction and a metadata map, and cover control flow start,
 * end and cancel, action start and end, activity indicators and launching an Intent. Factories
 * return session objects, one per authenticator or feature. Promise-returning methods deliver the
 * user's choice or input later instead of returning it at once. The sessions created here are the
 * other interfaces in this package, such as UITicketWaitSession, UIPromotionSession and
 * UITotpGenerationSession.
 */
package com.ts.mobile.sdk;

import android.content.Intent;

import promise.Promise;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public interface UIHandler
{
    /**
     * Interface fields are implicitly public, static and final, so this is a constant holding the
     * interface's own simple name; each session interface in this package declares the same field
     * with its own name.
     */
    static String __norteraInterfaceName = "UIHandler";


    // void methods

    void controlFlowActionEnded(
            AuthenticationError error,
            PolicyAction policyAction,
            Map<String, Object> metadata
    );
    
    /**
     * Takes the same PolicyAction and metadata pair as the activity indicator methods; of the
     * action callbacks, only controlFlowActionEnded adds an AuthenticationError.
     */
    void controlFlowActionStarting(
            PolicyAction policyAction,
            Map<String, Object> metadata
    );
    
    void controlFlowCancelled(
            Map<String, Object> metadata
    );
    
    void controlFlowEnded(
            AuthenticationError error,
            Map<String, Object> metadata
    );
    
    void controlFlowStarting(
            Map<String, Object> metadata
    );
    
    void endActivityIndicator(
            PolicyAction policyAction,
            Map<String, Object> metadata
    );
    
    /**
     * Receives a ready Android Intent plus a StartActivityReason, so launching it is left to the
     * implementation rather than done here.
     */
    void startActivity(
            Intent intent,
            StartActivityReason reason,
            PolicyAction policyAction,
            Map<String, Object> metadata
    );
    
    void startActivityIndicator(
            PolicyAction policyAction,
            Map<String, Object> metadata
    );
    

    // non-void methods

    UITicketWaitSession createTicketWaitSession(
    		PolicyAction policyAction,
            Map<String, Object> metadata
    );

    /**
     * Unlike the other session factories that take an action, this one gets only two identifier
     * strings, with no PolicyAction or metadata map.
     */
    UITotpGenerationSession createTotpGenerationSession
            (String totpGenerationSessionId,
             String externalId
    );

    ScanQrSession createScanQrSession(
            PolicyAction policyAction,
            Map<String, Object> metadata
    );

    /**
     * Returns a boxed Boolean, so null is representable and a caller that unboxes it would get a
     * NullPointerException.
     */
    Boolean shouldIncludeDisabledAuthenticatorsInMenu(
            PolicyAction policyAction,
            Map<String, Object> metadata
    );
    
    /**
     * Takes a session of the type createFingerprintAuthSession returns,
     * UIAuthenticatorSession<FingerprintInput>, and builds a controller around it.
     */
    FingerprintPromptController createFingerprintPromptController(
            UIAuthenticatorSession<FingerprintInput> uiFingerPrintSession
    );
    
    /**
     * The answer arrives asynchronously through the returned Promise rather than as a direct
     * return value.
     */
    Promise<Boolean, Void> localAuthenticatorInvalidated(
            AuthenticatorDescription authenticatorDescription,
            Map<String, Object> metadata
    );

    UIAuthenticatorSession<FingerprintInput> createFingerprintAuthSession(
            String authenticatorSessionId,
            String authenticatorId
    );

    /**
     * Gets the candidate actions as a list and resolves with one AuthenticatorFallbackAction,
     * typically one of those offered.
     */
    Promise<AuthenticatorFallbackAction, Void> selectAuthenticatorFallbackAction(
            List<AuthenticatorFallbackAction> fallbackActions,
            AuthenticatorDescription description,
            UIAuthenticatorSession<InputResponseType> uiAuthenticatorSession,
            PolicyAction action,
            Map<String, Object> context
    );
    
    UIAuthenticatorSession<PasswordInput> createPasswordAuthSession(
            String authenticatorSessionId,
            String prompt
    );
    
    UIFormSession createFormSession(
            String formId,
            JSONObject form
    );
    
    /**
     * Length is a boxed Integer, as are width and height in createPatternAuthSession, so null is
     * representable for each.
     */
    UIAuthenticatorSession<PinInput> createPinAuthSession(
            String authenticatorSessionId,
            String hintText,
            Integer length
    );
    
    UIAuthenticatorSession<PatternInput> createPatternAuthSession(
            String authenticatorSessionId,
            String hintText,
            Integer width,
            Integer height
    );
    
    UIAuthenticatorSession<NativeFaceInput> createNativeFaceAuthSession(
            String authenticatorSessionId,
            String hintText
    );
    
    /**
     * Multi-input factories for face, voice and security questions are typed by both response and
     * step description, so setInputStep on the returned session receives the matching step type.
     */
    UIMultiInputAuthenticationSession<CameraInputResponse, CameraAcquisitionStepDescription> createFaceAuthSession(
            String authenticatorSessionId,
            String hintText
    );
    
    /**
     * Colors arrive as hex strings and the countdown as a String, not as TSColor or numbers, so
     * parsing them is left to the implementation.
     */
    UIAuthenticatorSession<PlaceholderInputResponse> createPlaceholderAuthSession(
            String authenticatorSessionId,
            String authenticatorTitle,
            String gridColorHex,
            String markColorHex,
            String placemarkedColorHex,
            String countdown
    );

    UIMultiInputAuthenticationSession<AudioInputResponse, AudioAcquisitionStepDescription> createVoiceAuthSession(
            String authenticatorSessionId,
            String hintText
    );
    
    UIMultiInputAuthenticationSession<SecurityQuestionInputResponse, SecurityQuestionStepDescription> createSecurityQuestionAuthSession(
            String authenticatorSessionId,
            String hintText
    );
    
    UIAuthenticatorSession<DeviceBiometricsInput> createDeviceBiometricsAuthSession(
            String authenticatorSessionId,
            String prompt
    );
    
    UIAuthenticatorSessionMobileApprove createMobileApproveAuthSession(
            String authenticatorSessionId,
            String externalId,
            String authenticatorDescription
    );

    UIAuthenticatorSessionTotp createTotpAuthSession(
            String authenticatorSessionId,
            String prompt
    );
    
    UIAuthenticatorSessionOtp createOtpAuthSession(
            String authenticatorSessionId,
            String authenticatorTitle,
            List<OtpTarget> targets,
            OtpTarget selectedTarget
    );

    /**
     * Besides the externalId, only this factory of the externalId-based ones also receives the
     * PolicyAction.
     */
    UIPromotionSession createRegistrationPromotionSession(
            String externalId,
            PolicyAction policyAction
    );

    UIApprovalsSession createApprovalsSession(
            String externalId
    );
    
    UIDeviceManagementSession createDeviceManagementSession(
            String externalId
    );

    UIAuthenticationConfigurationSession createAuthenticationConfigurationSession(
            String externalId
    );

    /**
     * Resolves with the user's pick from menuOptions as an AuthenticatorSelectionResult.
     */
    Promise<AuthenticatorSelectionResult, Void> selectAuthenticator(
            List<AuthenticationOption> menuOptions,
            PolicyAction action,
            Map<String, Object> context
    );
    
    Promise<ConfirmationInput, Void> getConfirmationInput(
            String promptTitle,
            String promptMessage,
            String actionText,
            String cancelText,
            PolicyAction action,
            Map<String, Object> context
    );
    
    /**
     * Resolves with the same ConfirmationInput type as getConfirmationInput, though it offers only
     * one button label.
     */
    Promise<ConfirmationInput, Void> getInformationResponse(
            String promptTitle,
            String promptMessage,
            String okText,
            PolicyAction action,
            Map<String, Object> context
    );
    
    /**
     * Resolves with an UnregistrationInput, whose answer is an Integer userChoice.
     */
    Promise<UnregistrationInput, Void> handleAuthenticatorUnregistration(
            AuthenticatorDescription authenticator,
            Boolean unregisterDisabledOnly,
            PolicyAction action,
            Map<String, Object> context
    );
    
    Promise<ConfirmationInput, Void> handlePolicyRejection(
            String reason,
            String rejectionData,
            String okText,
            JSONObject technicalDetails,
            PolicyAction action,
            Map<String, Object> context
    );
    
    /**
     * Unlike handlePolicyRejection, this receives no PolicyAction, only the context map.
     */
    Promise<RedirectInput, Void> handlePolicyRedirect(
            RedirectType type,
            String redirectInfo,
            String prompt,
            JSONObject technicalDetails,
            Map<String, Object> context
    );

    /**
     * The list gives the ControlRequestType values the implementation may offer; the resolved
     * ControlRequest is expected to use one of them.
     */
    Promise<ControlRequest, Void> controlOptionForCancellationRequestInSession(
            List<ControlRequestType> types,
            UIAuthenticatorSession<InputResponseType> uiAuthenticatorSession
    );
    
    /**
     * The only method here that declares a checked exception: a JSONException raised while reading
     * jsonData reaches the caller directly instead of going through the Promise.
     */
    Promise<JsonDataProcessingResult, Void> processJsonData(
            JSONObject jsonData,
            PolicyAction action,
            Map<String, Object> context
    ) throws JSONException;
}
