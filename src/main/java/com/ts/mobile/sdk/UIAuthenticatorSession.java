package com.ts.mobile.sdk;

import promise.Promise;

import java.util.List;
import java.util.Map;

import org.json.JSONException;

/**
 * Handles an authenticator session.
 * Providing set of properties for processing session.
 *
 * @tsinterface
 */
public interface UIAuthenticatorSession<ResponseType extends InputResponseType> {
    /**
     * ResponseType fixes which input type promiseInput must resolve with.
     */
    String __norteraInterfaceName = "UIAuthenticatorSession";

    /**
     * Start authentication session and execute flow to request input.
     *
     * @param authenticatorDescription Description of the authenticator
     * @param authenticatorSessionMode the mode of the session
     * @param control the {@link PolicyAction}
     * @param dataSource additional data for context
     */
    void startSession(
            AuthenticatorDescription authenticatorDescription,
            AuthenticatorSessionMode authenticatorSessionMode,
            PolicyAction control,
            Map<String, Object> dataSource);

    /**
     * Submit information to the SDK via the promise.
     * Implementor of the authenticator session would wait for user input and would submit it via this Promise.
     *
     * @return Promise for an input or control object
     */
    Promise<InputOrControlResponse<ResponseType>, Void> promiseInput();

    /**
     * Ask how to recover from the given error, choosing one of the offered recovery options.
     */
    Promise<AuthenticationErrorRecovery, Void> promiseRecoveryForError(
            AuthenticationError error,
            List<AuthenticationErrorRecovery> recoveryStates,
            /** Default recovery option. */
            AuthenticationErrorRecovery lastRecoveryState) throws JSONException;

    /**
     * End the authenticator session. The implementation should close all related UI components and clear associated data.
     */
    void endSession();

    /**
     * Change the mode of the session to registration after expiration.
     */
    void changeSessionModeToRegistrationAfterExpiration();
}
