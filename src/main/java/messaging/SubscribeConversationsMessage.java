/*
 * Builds the cqm.SubscribeExConversations message and parses its reply. The constructor only
 * stores its seven values. fillBody turns both string arrays into JSON arrays and writes
 * everything into the body. SubscribeConversationsResponse pulls the subscription id out of the
 * reply's body.
 */
package messaging;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subscribes the client to the updates of the conversations in the given states; the reply,
 * "cqm.SubscribeExConversationsResponse", carries the id of the subscription.
 */
public class SubscribeConversationsMessage extends SocketMessage {
    private final String clientName;
    private final long clientId;
    private final long cursorTime;
    private final String[] conversationIds;
    private final String conversationId;
    private final int flags;
    private final String[] states;

    public SubscribeConversationsMessage(String clientName, long clientId, long cursorTime, String[] conversationIds,
                                         String conversationId, int flags, String[] states) {
        this.clientName = clientName;
        this.clientId = clientId;
        this.cursorTime = cursorTime;
        this.conversationIds = conversationIds;
        this.conversationId = conversationId;
        this.flags = flags;
        this.states = states;
    }

    @Override
    protected String getType() {
        return "cqm.SubscribeExConversations";
    }

    @Override
    protected void fillBody(JSONObject body) throws JSONException {
        // Array order is kept. An empty conversationIds array sends an empty list, and a null one
        // throws NullPointerException before anything is written.
        JSONArray ids = new JSONArray();
        for (String id : conversationIds) {
            ids.put(id);
        }
        JSONArray convStates = new JSONArray();
        for (String state : states) {
            convStates.put(state);
        }
        // A null clientName or conversationId drops that key, because org.json removes keys put
        // with null. The numeric fields are always present.
        body.put("clientName", clientName).put("clientId", clientId).put("cursorTime", cursorTime)
                .put("conversationIds", ids).put("conversationId", conversationId).put("flags", flags)
                .put("convState", convStates);
    }

    /**
     * The reply to the subscription: its body holds the id of the subscription.
     */
    public static class SubscribeConversationsResponse {
        private final Subscription subscription;

        public SubscribeConversationsResponse(JSONObject json) throws JSONException {
            // getJSONObject throws JSONException when the reply lacks a body object.
            subscription = new Subscription(json.getJSONObject("body"));
        }

        public Subscription getSubscription() {
            return subscription;
        }

        public static class Subscription {
            public final String subscriptionId;

            public Subscription(JSONObject body) {
                // optString doesn't throw here: an absent subscriptionId gives an empty id rather
                // than an error.
                subscriptionId = body.optString("subscriptionId");
            }
        }
    }
}
