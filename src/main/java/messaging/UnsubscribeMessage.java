package messaging;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Cancels the conversation updates subscription of the given id; the reply is a StringResponse.
 */
public class UnsubscribeMessage extends SocketMessage {
    private final String subscriptionId;

    public UnsubscribeMessage(String subscriptionId) {
        this.subscriptionId = subscriptionId;
    }

    @Override
    protected String getType() {
        return "cqm.UnsubscribeExConversations";
    }

    @Override
    protected void fillBody(JSONObject body) throws JSONException {
        body.put("subscriptionId", subscriptionId);
    }
}
