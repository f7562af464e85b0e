/*
 * Callbacks through which an authentication flow reports credentials, outcomes, cancellation and
 * completion back to its host.
 */
package app.auth2;

import app.bank.data.ServiceError;

public interface AuthListener {
    void onAuthAccepted();
    void onAuthCancelled();
    void onAuthDenied();
    void onAuthFinished();
    void onAuthResult(ServiceError error);
    void onCredentials(String username, String password, boolean required);
}
