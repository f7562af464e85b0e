package com.ts.mobile.sdk;

import promise.Promise;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Main SDK interface: initialization, configuration, control flow invocation and user data management.
 *
 * @tsexport
 */
public interface TransmitSDKXm {
    /**
     * Interface name used by the script engine bridge.
     */
    String __norteraInterfaceName = "TransmitSDKXm";

    /**
     * Result is delivered through a promise; failures come back as AuthenticationError.
     */
    Promise<Boolean, com.ts.mobile.sdk.AuthenticationError> initialize();
    VersionInfo getVersionInfo();
    /**
     * Lets the application send requests through its own transport.
     */
    void setTransportProvider(TransportProvider aProvider);
    /**
     * getKnownUserIds and getBoundUserIds are separate calls; isBoundForUser checks a single user.
     */
    List<String> getKnownUserIds();
    /**
     * Cancels only the control flow that is running now.
     */
    void cancelCurrentRunningControlFlow();

    /**
     * Remove all stored data for all users.
     */
    void clearAllData() throws com.ts.mobile.sdk.AuthenticationError;

    /**
     * Remove all data associated with a one specific user from storage.
     */
    void clearDataForUser(String userId) throws com.ts.mobile.sdk.AuthenticationError;

    /**
     * Selects which collectors are enabled.
     */
    void setEnabledCollectors(List<CollectorType> aCollectors);

    /**
     * Returns the IDs of bound users, a separate list from getKnownUserIds.
     */
    List<String> getBoundUserIds();

    /**
     * Invoke a bind control flow for the given user.
     */
    Promise<AuthenticationResult, com.ts.mobile.sdk.AuthenticationError> bind(String userId, JSONObject input, Map<String, Object> options);

    /**
     * Invoke an authentication control flow for the given user.
     */
    Promise<AuthenticationResult, com.ts.mobile.sdk.AuthenticationError> authenticate(String ticket, String userId, JSONObject input, Map<String, Object> options);

    /**
     * Invoke a control flow anonymously, as-is.
     */
    Promise<AuthenticationResult, com.ts.mobile.sdk.AuthenticationError> invokeAnonymousPolicy(String ticket, JSONObject input, Map<String, Object> options);

    /**
     * Invoke a control flow.
     */
    Promise<AuthenticationResult, com.ts.mobile.sdk.AuthenticationError> invokePolicy(String ticket, JSONObject input, Map<String, Object> options);

    /**
     * Generate a debug PIN for a control flow.
     */
    Promise<String, com.ts.mobile.sdk.AuthenticationError> generateDebugPinForControlFlow(Map<String, Object> options);

    /**
     * Start an approvals session for the current session.
     */
    Promise<Boolean, com.ts.mobile.sdk.AuthenticationError> startApprovalsSessionForCurrentSession(Map<String, Object> options);

    /**
     * Start an approvals session for a pushed request.
     * This method requires an input {@link com.ts.mobile.sdk.MobileApprovePushRequestPayload} object.
     */
    Promise<Boolean, com.ts.mobile.sdk.AuthenticationError> startApprovalsSessionForPushedRequest(MobileApprovePushRequestPayload pushedRequestPayload, Map<String, Object> options);

    /**
     * startAuthenticationConfiguration takes only options; the WithToken variant also passes a
     * token.
     */
    Promise<Boolean, com.ts.mobile.sdk.AuthenticationError> startAuthenticationConfiguration(Map<String, Object> options);

    /**
     * Same session, started with an explicit token.
     */
    Promise<Boolean, com.ts.mobile.sdk.AuthenticationError> startAuthenticationConfigurationWithToken(String token, Map<String, Object> options);

    /**
     * Starts a device management session and resolves through a promise.
     */
    Promise<Boolean, com.ts.mobile.sdk.AuthenticationError> startDeviceManagementSession(Map<String, Object> options);

    /**
     * The user, the current-device flag and the policy pick the TOTP session to start.
     */
    Promise<Boolean, com.ts.mobile.sdk.AuthenticationError> startTotpSessionForUser(String userId, Boolean isCurrentDevice, String policy, Map<String, Object> options);

    /**
     * The request can be built from a canonical string by the method below.
     */
    Promise<Boolean, com.ts.mobile.sdk.AuthenticationError> startTotpSessionWithRequest(TotpGenerationRequest totpGenerationRequest, Map<String, Object> options);

    /**
     * Throws AuthenticationError directly rather than returning a promise.
     */
    TotpGenerationRequest totpGenerationRequestForUserFromCanonicalString(String userId, String canonicalString) throws com.ts.mobile.sdk.AuthenticationError;

    /**
     * Setters here return nothing and report no outcome.
     */
    void setClientApiLevel(Integer apiLevel);
    void setClientCryptoSettings(ClientCryptoSettings clientCryptoSettings);
    /**
     * Unlike the other setters, this one can throw AuthenticationError.
     */
    void setUiHandler(UIHandler aHandler) throws com.ts.mobile.sdk.AuthenticationError;

    /**
     * Set the UI assets download mode.
     */
    void setUiAssetsDownloadMode(UIAssetsDownloadMode downloadMode);

    /**
     * Set the connection settings used to reach the server, including realm and application ID.
     */
    void setConnectionSettings(SDKConnectionSettings aSettings);

    /**
     * Specifies how the SDK should react to invalid user records.
     */
    void setInvalidUserRecordRecoveryMode(InvalidUserRecordRecoveryMode aRecoveryMode);

    /**
     * Set application's current locale.
     */
    Promise<Boolean, com.ts.mobile.sdk.AuthenticationError> setLocale(String locale);

    /**
     * Sets the log level.
     */
    void setLogLevel(LogLevel aLevel);

    /**
     * Set an external logger that receives SDK log lines.
     */
    void setExternalLogger(TransmitSDKLogger aLogger);

    /**
     * Returns information for one user; getUsersInfo returns a list for all.
     */
    UserInfo getUserInfo(String userId);
    List<UserInfo> getUsersInfo();
    /**
     * Logout resolves through a promise with a Boolean result.
     */
    Promise<Boolean, com.ts.mobile.sdk.AuthenticationError> logout();
    Boolean isBoundForUser(String userId);
    /**
     * TOTP provisioning is checked for a given user and policy.
     */
    Boolean isTotpProvisionedForUser(String userId, String aPolicy);

    /**
     * Set the new push token.
     *
     * @param aTokenAsHex push token represented as hex string.
     */
    void setPushToken(String aTokenAsHex);

    /**
     * Builds a push payload from JSON for the approvals session methods.
     */
    PushRequestPayload pushRequestPayloadFromJSON(org.json.JSONObject object);

    /**
     * Plugin data is passed as JSON keyed by plugin ID.
     */
    void installPlugin(String pluginId, JSONObject data);

    /**
     * Continue running the control flow from the suspension context.
     */
    Promise<AuthenticationResult, com.ts.mobile.sdk.AuthenticationError> resumeSuspendedControlFlow(SuspensionContext context, JSONObject input, Map<String, Object> options);
}
