package subscriptions;

import messaging.flow.ConnectionStep;

/**
 * The outcome of a connection task: success (reported as the alternate success when so set), or
 * failure at a step.
 */
public interface Callback<E extends Throwable> {
    void onSuccess();

    void setUseAlternate(boolean value);

    void onFailure(ConnectionStep step, E error);
}
