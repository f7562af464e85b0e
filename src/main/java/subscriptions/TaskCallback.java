/*
 * Connection task outcome: success, an error tagged with its ConnectionStep, or a boolean result.
 */
package subscriptions;

import messaging.flow.ConnectionStep;

public interface TaskCallback<E extends Throwable> {

    void onSuccess();
    void onError(ConnectionStep errorType, E errorMessage);
    void onResult(boolean successResult);

}
