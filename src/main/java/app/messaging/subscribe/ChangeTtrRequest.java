/*
 * Sends a dialog event that sets a TTR field of a conversation to a given value, then logs the
 * plain string reply. The constructor holds the conversation id, the field kind and the value.
 * buildMessage packs these into a DialogEventRequest under this request's id. Any StringResponse
 * ends the request, whatever its code.
 */
package app.messaging.subscribe;

import org.json.JSONException;
import org.json.JSONObject;

import app.log2.Logger;
import app.socket.ResponseHandler;
import messaging.BaseRequest;
import messaging.DialogEventRequest;
import messaging.StringResponse;
import chat.session.TtrType;

public class ChangeTtrRequest extends BaseRequest<StringResponse, ChangeTtrRequest> {
    private static final String LOG_TAG = "b";
    private TtrType ttrField;
    private int ttrValue;
    private String conversationId;

    public ChangeTtrRequest(String url, String conversationId, TtrType ttrField,
                            int ttrValue) {
        super(url);
        this.conversationId = conversationId;
        this.ttrField = ttrField;
        this.ttrValue = ttrValue;
    }

    @Override
    protected String buildMessage() {
        // The literal "TTRField" names the dialog field being changed; ttrValue is sent unchanged,
        // with no range check here.
        return new DialogEventRequest(conversationId, "TTRField", ttrField, ttrValue).build(getRequestId());
    }

    @Override
    protected String getName() {
        return LOG_TAG;
    }

    @Override
    protected ResponseHandler<StringResponse, ChangeTtrRequest> getResponseHandler() {
        return new ResponseHandler<StringResponse, ChangeTtrRequest>() {

            @Override
            protected boolean isRequestDone(StringResponse response) {
                Logger.debug(LOG_TAG, "Got change ttr response: " + response.getBody());
                return true;
            }

            @Override
            protected StringResponse parseResponse(JSONObject json) throws JSONException {
                return new StringResponse(json);
            }

            @Override
            public String getExpectedType() {
                return "StringResponse";
            }
        };
    }
}
