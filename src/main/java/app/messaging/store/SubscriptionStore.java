package app.messaging.store;

/**
 * Keeps, per conversation, the id of its update subscription and whether it is subscribed.
 */
public interface SubscriptionStore {
    void setSubscriptionId(String conversationId, String subscriptionId);

    void setSubscribed(String conversationId, boolean subscribed);
}
