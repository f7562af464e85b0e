package messaging;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A message of the messaging socket: its type and body, sent under the request id that the reply
 * carries back as "reqId" (app.socket.SocketHandler matches replies by it).
 */
public abstract class SocketMessage {

    protected abstract String getType();

    protected abstract void fillBody(JSONObject body) throws JSONException;

    public String build(long requestId) {
        try {
            JSONObject body = new JSONObject();
            fillBody(body);
            return new JSONObject().put("kind", "req").put("id", requestId).put("type", getType())
                    .put("body", body).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
