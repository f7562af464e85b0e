/*
 * Declares the callbacks that authentication fragments use to report user actions and server
 * results to their host. Both fragments here cast their attached Context to this package-private
 * type in onAttach, so the host must implement it.
 */
package com.dralevan.MobileBanking.authentication;

import java.util.ArrayList;

import app.bank.data.DeliveryMethod;
import app.bank.data.AuthenticationResponse;
import app.bank.data.ServiceError;

/**
 * Callback interface for authentication flow actions
 */
interface AuthFlowListener {
    void onMfaRequired();

    void onMessageReceived(String message);

    void onNewPasswordRequired();

    void onTimeout();

    void onSessionExpired();

    void onLogoutRequested();

    void onFinishRequested();

    void onRetryRequested();

    void onDeliveryMethodsLoaded(ArrayList<DeliveryMethod> methods, boolean suppressEmail);

    void onChallengeRequired(DeliveryMethod method);

    void onCredentialsSubmitted(String username, String password);

    void onPasswordCreated(AuthenticationResponse response);

    void onStepChanged(int stepIndex);

    void onProfileUpdated(String username, String password);

    void onSecurityAnswersSubmitted(String answer1, String answer2);

    void onErrorDialogDismissed(ServiceError error);

    void onBackToLogin();

    /**
     * RsaMultiChallengeFragment calls this with the user name and remember-me token from the
     * current authentication response, just before onChallengeRequired.
     */
    void onCredentialsResolved(String username, String rememberMeToken);
}
