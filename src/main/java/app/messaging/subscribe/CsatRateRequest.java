/*
 * Sends a CSATRate dialog event with the rating, its maximum and a rating state, then logs
 * whatever string reply comes back. The state is derived once in the constructor from the two
 * numbers, so buildMessage only packages stored values.
 */
package app.messaging.subscribe;

import org.json.JSONException;
import org.json.JSONObject;

import app.log2.Logger;
import app.response.RatingState;
import app.socket.ResponseHandler;
import messaging.BaseRequest;
import messaging.DialogEventRequest;
import messaging.StringResponse;

public class CsatRateRequest extends BaseRequest<StringResponse, CsatRateRequest> {
    private static final String LOG_TAG = "e";
    private String conversationId;
    private int rating;
    private int ratingMax;
    /**
     * Derived once in the constructor from rating and ratingMax.
     */
    RatingState ratingState;

    public CsatRateRequest(String url, String conversationId, int rating, int ratingMax) {
        super(url);
        this.conversationId = conversationId;
        this.rating = rating;
        this.ratingMax = ratingMax;
        // Both values positive gives FILLED, e.g. 4 of 5. Both equal to -1 gives SKIPPED. Any
        // other mix, such as 0 and 5 or 3 and -1, gives PARTIALLY_FILLED. Nothing ties rating to
        // ratingMax, so 7 of 5 also counts as FILLED.
        if ((rating > 0) && (ratingMax > 0)) {
            ratingState = RatingState.FILLED;
        } else if ((rating == -1) && (ratingMax == -1)) { //SKIPPED
            ratingState = RatingState.SKIPPED;
        } else {
            ratingState = RatingState.PARTIALLY_FILLED;
        }
    }

    @Override
    protected String buildMessage() {
        return new DialogEventRequest(conversationId, "CSATRate", rating, ratingMax, ratingState).build(getRequestId());
    }

    @Override
    protected String getName() {
        return LOG_TAG;
    }

    @Override
    protected ResponseHandler<StringResponse, CsatRateRequest> getResponseHandler() {
        return new ResponseHandler<StringResponse, CsatRateRequest>() {

            @Override
            protected boolean isRequestDone(StringResponse response) {
                Logger.debug(LOG_TAG, "Got resolve response: " + response.getBody());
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
