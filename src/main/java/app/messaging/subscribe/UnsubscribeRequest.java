/*
 * Sends an unsubscribe message for one subscription id and treats the first response as final. The
 * handler only logs the outcome: a null response, a 400 code, any other non-200 code and a 200
 * code each get their own log entry. None of these cases changes any state.
 */
package app.messaging.subscribe;

import app.log2.Logger;
import app.socket.ResponseHandler;
import messaging.BaseRequest;
import messaging.StringResponse;
import messaging.UnsubscribeMessage;

import org.json.JSONException;
import org.json.JSONObject;

public class UnsubscribeRequest extends BaseRequest<StringResponse, UnsubscribeRequest> {

    private static final String TAG = "s";
    private String subscriptionId;

    /**
     * requestId is handed to the base class and read again in buildMessage, and subscriptionId is
     * the only payload.
     */
    public UnsubscribeRequest(String requestId, String subscriptionId) {
        super(requestId);
        this.subscriptionId = subscriptionId;
    }

    @Override
    protected String buildMessage() {
        return new UnsubscribeMessage(subscriptionId).build(getRequestId());
    }

    @Override
    protected String getName() {
        return TAG;
    }

    @Override
    protected ResponseHandler<StringResponse, UnsubscribeRequest> getResponseHandler() {
        return new ResponseHandler<StringResponse, UnsubscribeRequest>() {
            @Override
            protected boolean isRequestDone(StringResponse response) {
                if(response == null) {
                    Logger.warn(TAG, "Received response null for UnSubscribe request");
                }
                else if(response.code != 200) {
                    // A 400 is logged only at debug level, while other non-200 codes are logged as
                    // warnings.
                    if(response.code == 400) {
                        Logger.debug(TAG, "Can't un subscribe (response code 400)");
                    }
                    else {
                        Logger.warn(TAG, "Received response code other than 200 ("+response.code+").");
                    }
                }
                else {
                    Logger.debug(TAG, "Received response code 200");
                }

                // Always true, so a null or failed response ends the request just like a success.
                return true;
            }

            @Override
            protected StringResponse parseResponse(JSONObject body) throws JSONException {
                return new StringResponse(body);
            }

            @Override
            public String getExpectedType() {
                return "StringResponse";
            }
        };
    }

}
