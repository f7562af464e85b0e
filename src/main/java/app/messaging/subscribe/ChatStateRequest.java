/*
 * Publishes a chat-state event for a dialog, carrying the caller's lifecycle state and the
 * originator id. buildMessage wraps these values with the ChatStateEvent type in a
 * PublishEventRequest under this request's id. The handler parses an ms.PublishEventResponse and
 * ends the request on any reply without reading it, so callers get no result back.
 */
package app.messaging.subscribe;

import org.json.JSONException;
import org.json.JSONObject;

import app.lifecycle.LifecycleState;
import app.socket.ResponseHandler;
import messaging.BaseRequest;
import messaging.PublishEventRequest;

public class ChatStateRequest extends BaseRequest<PublishEventRequest.Response, ChatStateRequest> {
    private static final String LOG_TAG = "c";
    private PublishEventRequest.EventType eventType = PublishEventRequest.EventType.ChatStateEvent;
    private LifecycleState stateInfo;
    private String dialogId;
    private String originatorId;

    public ChatStateRequest(String url, String dialogId, String originatorId, LifecycleState
            stateInfo) {
        super(url);
        this.dialogId = dialogId;
        this.originatorId = originatorId;
        this.stateInfo = stateInfo;
    }
    @Override
    protected String buildMessage() {
        // Argument order is dialog id, originator id, event type, then state; this is a different
        // PublishEventRequest constructor from the one used for content events.
        return new PublishEventRequest(dialogId, originatorId, eventType, stateInfo).build(getRequestId());
    }

    @Override
    protected String getName() {
        return LOG_TAG;
    }

    @Override
    protected ResponseHandler<PublishEventRequest.Response, ChatStateRequest> getResponseHandler() {

        return new ResponseHandler<PublishEventRequest.Response, ChatStateRequest>() {

            @Override
            protected PublishEventRequest.Response parseResponse(JSONObject json) throws JSONException {
                return new PublishEventRequest.Response(json);
            }

            @Override
            public String getExpectedType() {
                return "ms.PublishEventResponse";
            }

            @Override
            protected boolean isRequestDone(PublishEventRequest.Response response) {
                return true;
            }
        };
    }
}
