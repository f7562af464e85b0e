/*
 * Closes a whole conversation by sending a dialog event with ConversationState.CLOSE, and reports
 * the result to an optional callback. buildMessage adds an id from
 * DialogEventRequest.generateRequestId next to this request's own id. The handler treats codes up
 * to 201 as success and passes the body to onSuccess. Any higher code counts as failure and goes
 * to onError.
 */
package app.messaging.subscribe;

import java.net.HttpURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

import app.log2.Logger;
import chat.session.ConversationState;
import app.socket.ResponseHandler;
import com.evdedex.infra.ICallback;
import messaging.BaseRequest;
import messaging.DialogEventRequest;
import messaging.StringResponse;

public class ResolveConversationRequest extends BaseRequest<StringResponse, ResolveConversationRequest> {
    private static final String LOG_TAG = "k";
    private String conversationId;
    /**
     * Optional; set it before the reply arrives, or the outcome is only logged.
     */
    private ICallback<String, Throwable> resolveCallback;

    public ResolveConversationRequest(String url, String conversationId) {
        super(url);
        this.conversationId = conversationId;
    }

    @Override
    protected String buildMessage() {
        // Two ids go out: one from DialogEventRequest.generateRequestId inside the event, and
        // getRequestId for the request itself.
        return new DialogEventRequest(conversationId, DialogEventRequest.generateRequestId(), ConversationState.CLOSE).build(getRequestId());
    }

    @Override
    protected String getName() {
        return LOG_TAG;
    }

    @Override
    protected ResponseHandler<StringResponse, ResolveConversationRequest> getResponseHandler() {
        return new ResponseHandler<StringResponse, ResolveConversationRequest>() {

            @Override
            protected boolean isRequestDone(StringResponse response) {
                // HTTP_CREATED is 201, so 200 and 201 succeed while 202 or 404 fail; codes below
                // 200 also count as success.
                if (response.code > HttpURLConnection.HTTP_CREATED) {
                    Logger.warn(LOG_TAG, "Received bad response (" + response.code + ").");
                    if (resolveCallback != null) {
                        resolveCallback.onError(new Exception("Failed to resolve conversation, response: " + response));
                    }
                } else {
                    if (resolveCallback != null) {
                        resolveCallback.onSuccess(response.getBody());
                    }
                }

                // Logged on both branches, after the callback has run.
                Logger.debug(LOG_TAG, "Got resolve conversation response: "
                        + response);
                return true;
            }

            @Override
            protected StringResponse parseResponse(JSONObject json) throws JSONException {
                return new StringResponse(json);
            }

            @Override
            public String getExpectedType() {
                return null;
            }
        };
    }

    public void setResolveCallback(ICallback<String, Throwable> resolveCallback) {
        this.resolveCallback = resolveCallback;
    }
}
