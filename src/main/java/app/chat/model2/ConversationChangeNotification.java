/*
 * Parses a socket notification whose JSON holds a body with a subscription id and an array of
 * changes, building one ApiResponse per change. The constructor passes the whole object to
 * BaseResponse2 and then requires a "body" object. ChangeBody rejects a missing or empty
 * subscription id with a JSONException. getType gives the type string, which is also the log tag,
 * and create wraps a BrandController in a HandlerImpl as the ResponseHandler.
 */
package app.chat.model2;

import android.text.TextUtils;

import app.log2.Logger;
import app.response.BaseResponse2;
import app.socket.ResponseHandler;
import com.evdedex.api.response.model.ApiResponse;
import messaging.events.HandlerImpl;
import messaging.flow.BrandController;
import app.error3.ChangeParseException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConversationChangeNotification extends BaseResponse2<ConversationChangeNotification.ChangeBody> {

    public static String getType() {
        return "cqm.ExConversationChangeNotification";
    }
    public static ResponseHandler create(BrandController brandController) {
        return new HandlerImpl(brandController);
    }

    public ChangeBody body;

    public ConversationChangeNotification(JSONObject jsonObject) throws JSONException {
        super(jsonObject);

        // getJSONObject throws JSONException when "body" is absent or not an object, so the whole
        // notification fails to build.
        body = new ChangeBody(jsonObject.getJSONObject("body"));
    }

    public static class ChangeBody {

        private String subscriptionId;
        private ApiResponse[] changes;

        public ChangeBody(JSONObject json) throws JSONException{
            subscriptionId = json.optString("subscriptionId");

            if(TextUtils.isEmpty(subscriptionId))
                throw new JSONException("no subscription id");

            JSONArray jsonArray = json.optJSONArray("changes");

            // A missing or non-array "changes" field becomes an empty array, so getChanges returns
            // a zero-length array rather than null.
            if (null == jsonArray) {
                jsonArray = new JSONArray();
            }

            changes = new ApiResponse[jsonArray.length()];

            for(int i = 0; i < changes.length; i++) {
                try {
                    changes[i] = new ApiResponse(jsonArray.getJSONObject(i));
                } catch (ChangeParseException e) {
                    Logger.errorWithThrowable(getType(), "Failed to parse JSON", e);
                }
            }
        }

        public ApiResponse[] getChanges() {
            return changes;
        }

        public String getSubscriptionId() {
            return subscriptionId;
        }
    }
}
