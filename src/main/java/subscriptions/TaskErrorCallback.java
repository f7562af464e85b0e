/*
 * Like TaskCallback, but errors carry a RequestType and there is no boolean result.
 */
package subscriptions;

import messaging.flow.RequestType;

public interface  TaskErrorCallback <E extends Throwable> {

    void onSuccess();
    void onError(RequestType errorType, E errorMessage);


}
