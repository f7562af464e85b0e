package app.messaging.subscribe;

import java.net.HttpURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

import app.conversation.UserProfile;
import app.log2.Logger;
import app.conversation.UserStore;
import app.socket.ResponseHandler;
import messaging.BaseRequest;
import messaging.StringResponse;
import messaging.UpdateProfileRequest;

/**
 * Sends a profile update and writes the profile to the local store only when the server accepts
 * it.
 */
public class UpdateEventStatusRequest extends BaseRequest<StringResponse, UpdateEventStatusRequest> {

    public static final String LOG_TAG = "o";
    private final UserProfile message;
    private final UserStore database;
    private final String eventId;

    /**
     * The profile passed in is sent as is. On success its id is overwritten with the event id.
     */
    public UpdateEventStatusRequest(UserStore database, String url, String eventId, UserProfile profile) {
        super(url);
        this.eventId = eventId;
        this.message = profile;
        this.database = database;
    }

    @Override
    protected String buildMessage() {
        return new UpdateProfileRequest(message).build(getRequestId());
    }

    @Override
    protected String getName() {
        return LOG_TAG;
    }

    @Override
    protected ResponseHandler<StringResponse, UpdateEventStatusRequest> getResponseHandler() {

        return new ResponseHandler<StringResponse, UpdateEventStatusRequest>() {

            @Override
            protected boolean isRequestDone(StringResponse response) {
                Logger.debug(LOG_TAG, response.getBody());
                // Only exactly 200 updates the store. Any other code, even 201 or 204, is logged
                // and skipped.
                if(response.code == HttpURLConnection.HTTP_OK) {
                    message.setBrandId(eventId);
                    database.updateUserProfile(message);
                }else{
                    Logger.warn(LOG_TAG, "Received response code other than 200 (" + response.code + "). Did not update DB");
                }
                // True ends the request on every reply, so there is no retry on a failed code.
                return true;
            }

            /**
             * Parse the server response and return the specific instance of the server response.
             *
             * @param json the server response that should be parsed.
             * @return the specific instance of the server response.
             * @throws JSONException if any error occurs during parsing.
             */
            @Override
            protected StringResponse parseResponse(JSONObject json) throws JSONException {
                return new StringResponse(json);
            }

            /**
             * Get the expected server response type matching this request.
             *
             * @return the expected server reponse type matching this request.
             */
            @Override
            public String getExpectedType() {
                return "StringResponse";
            }
        };
    }

}
