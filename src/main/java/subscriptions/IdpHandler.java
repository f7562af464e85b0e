package subscriptions;

import messaging.flow.ConnectionStep;

/**
 * The IdP step of the connection: its Listener gets the token that app.request2.IdpAuthRequest
 * fetches, or the step that failed.
 */
public interface IdpHandler {

    interface Listener {
        void onSuccess(String token);

        void onError(ConnectionStep step, Exception error);
    }
}
