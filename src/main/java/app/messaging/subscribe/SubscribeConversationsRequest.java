/*
 * Sends a subscribe-to-conversations request and records the returned subscription. buildMessage
 * serialises the client name, cursor time and conversation id together with the OPEN, CLOSE and
 * LOCKED states. The response handler parses the body into a SubscribeConversationsResponse. If
 * that response carries a non-empty subscription id, the handler stores the id for this
 * conversation and marks the conversation as subscribed in the SubscriptionStore. The request
 * counts as finished after the first handled response, whether or not the store changed.
 */
package app.messaging.subscribe;

import android.text.TextUtils;

import chat.session.ConversationState;
import app.log2.Logger;
import app.messaging.store.SubscriptionStore;
import app.socket.ResponseHandler;
import messaging.BaseRequest;
import messaging.SubscribeConversationsMessage;
import messaging.SubscribeConversationsMessage.SubscribeConversationsResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class SubscribeConversationsRequest extends BaseRequest<SubscribeConversationsResponse, SubscribeConversationsRequest> {

    public static final String TAG = "p";

    // Members
    private SubscriptionStore store;
    private long clientId = -1;
    private long cursorTime = -1;
    private String conversationId;
    private String clientName;
    private String[] conversationIds = new String[] { "" };
    private int flags = 0;

    /**
     * requestId goes to the base class. The store is kept for the response handler, which writes
     * under the same conversationId passed here.
     */
    public SubscribeConversationsRequest(SubscriptionStore store, long cursorTime, String conversationId, String requestId, String clientName) {
        super(requestId);  // Base class init
        this.store = store;
        this.cursorTime = cursorTime;
        this.conversationId = conversationId;
        this.clientName = clientName;
    }

    @Override
    protected String buildMessage() {
        // Subscribe to conversations in the "OPEN", "CLOSE" and "LOCKED" states.
        String[] states = {ConversationState.OPEN.name(), ConversationState.CLOSE.name(), ConversationState.LOCKED.name()};
        // The body is rebuilt on each call, and getRequestId() is read at that moment. clientId
        // and flags keep their defaults of -1 and 0, and conversationIds keeps its single empty
        // entry, because nothing in this class changes them.
        return new SubscribeConversationsMessage(clientName, clientId, cursorTime, conversationIds, conversationId, flags, states).build(getRequestId());
    }

    @Override
    protected String getName() {
        return TAG;
    }

    @Override
    protected ResponseHandler<SubscribeConversationsResponse, SubscribeConversationsRequest> getResponseHandler() {
        return new ResponseHandler<SubscribeConversationsResponse, SubscribeConversationsRequest>(){

            @Override
            protected boolean isRequestDone(SubscribeConversationsResponse response) {
                // The cast requires getSubscription to return the Subscription subtype; any other
                // type would throw ClassCastException here.
                SubscribeConversationsResponse.Subscription subscription = (SubscribeConversationsResponse.Subscription) response.getSubscription();
                final String subscriptionId = subscription.subscriptionId;
                // Save the subscription id for the conversation
                if (TextUtils.isEmpty(subscriptionId)) {
                    Logger.warn(TAG, "No subscription Id! can't get updates!");
                } else {
                    store.setSubscriptionId(conversationId, subscriptionId);
                    store.setSubscribed(conversationId, true);
                }
                // Returns true even when no id arrived, so the request ends and the conversation
                // is not marked as subscribed.
                return true;
            }

            @Override
            protected SubscribeConversationsResponse parseResponse(JSONObject body) throws JSONException {
                return new SubscribeConversationsResponse(body);
            }

            @Override
            public String getExpectedType() {
                // Type string this handler declares it expects for its responses.
                return "cqm.SubscribeExConversationsResponse";
            }
        };
    }
}
