/*
 * Asks the server to close one dialog of a conversation by sending a DialogChange event with the
 * CLOSE state and the owner id. An optional callback can be set with the chainable
 * setCloseCallback before the reply arrives. On a 2xx reply it receives the status code; on any
 * other code it receives an Exception carrying that code. Any reply ends the request.
 */
package app.messaging.subscribe;

import org.json.JSONException;
import org.json.JSONObject;

import app.log2.Logger;
import types.DialogState;
import app.socket.ResponseHandler;
import com.evdedex.infra.ICallback;
import messaging.BaseRequest;
import messaging.DialogEventRequest;
import messaging.StringResponse;

public class CloseDialogRequest extends BaseRequest<StringResponse, CloseDialogRequest> {

    private static final String LOG_TAG = "d";
    private final String dialogId;
    private final String conversationId;
    private final String ownerId;
    /**
     * Optional; when it is null, the outcome is only logged.
     */
    private ICallback<Integer, Exception> closeCallback;

    public CloseDialogRequest(String url, String conversationId, String dialogId, String ownerId) {
        super(url);
        this.dialogId = dialogId;
        this.conversationId = conversationId;
        this.ownerId = ownerId;
    }

    @Override
    protected String buildMessage() {
        return new DialogEventRequest(conversationId, dialogId, "DialogChange", ownerId, DialogState.CLOSE).build(getRequestId());
    }

    @Override
    protected String getName() {
        return LOG_TAG;
    }

    @Override
    protected ResponseHandler<StringResponse, CloseDialogRequest> getResponseHandler() {
        return new ResponseHandler<StringResponse, CloseDialogRequest>() {

            @Override
            protected boolean isRequestDone(StringResponse response) {
                // The 2xx range is half-open, so 200 and 299 succeed and 300 fails; e.g. a 404
                // calls onError with an Exception whose message is "404".
                if (response.code >= 200 && response.code < 300) {
                    Logger.debug(LOG_TAG, "Succeeded, close dialog response code: "
                            + response.code);
                    if (closeCallback != null) {
                        closeCallback.onSuccess(response.code);
                    }
                } else {
                    Logger.error(LOG_TAG, "Error, close dialog response code: " + response
                            .code);
                    if (closeCallback != null) {
                        closeCallback.onError(new Exception(String.valueOf(response.code)));
                    }
                }
                return true;
            }

            @Override
            protected StringResponse parseResponse(JSONObject json) throws JSONException {
                return new StringResponse(json);
            }

            @Override
            public String getExpectedType() {
                // Returns null instead of a type name, so matching against a null expected type is
                // left to ResponseHandler.
                return null;
            }
        };
    }

    /**
     * Returns this, so the call can be chained onto the constructor.
     */
    public CloseDialogRequest setCloseCallback(ICallback<Integer, Exception> closeCallback) {
        this.closeCallback = closeCallback;
        return this;
    }
}
