/*
 * Parses a conversation-history JSON response into a record count, an optional next-page href and
 * a list of ConversationData, logging bad input instead of throwing.
 */
package app.conversation;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.log2.Logger;
import com.evdedex.api.response.model.ConversationData;
import app.error3.ChangeParseException;

public class ConversationHistoryResponse {
    private static final String TAG = "d0";

    public String nextHref;
    private int count = 0;
    private ArrayList<ConversationData> records = null;

    public ConversationHistoryResponse(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);

            // With no metadata, the object keeps count 0 and leaves both records and nextHref
            // null.
            if (!jsonObject.has("_responseMetadata")) {
                Logger.debug(TAG, "Missing _responseMetadata field. This could be a new user.");
                return;
            }

            JSONObject responseMetaData = jsonObject.getJSONObject("_responseMetadata");
            count = responseMetaData.optInt("count");

            JSONObject nextJson = responseMetaData.optJSONObject("next");
            if (nextJson != null) {
                nextHref = nextJson.optString("href");
            }

            // A missing array throws a JSONException, which is caught below, leaving records null
            // while count and nextHref keep their parsed values.
            JSONArray conversations = jsonObject.getJSONArray("conversationHistoryMetadataRecords");

            records = new ArrayList<>(conversations.length());

            for (int i = 0; i < conversations.length(); ++i) {

                JSONObject conversation = conversations.getJSONObject(i);

                // A record that fails to parse is logged and skipped, so records can be shorter
                // than count: for example, 3 entries with one bad give 2 records.
                try {

                    records.add(new ConversationData(conversation));
                } catch (ChangeParseException e) {
                    Logger.warnWithThrowable(TAG, "Failed to create new ConversationINCADetails from conversation: " + conversation, e);
                }
            }
        } catch (JSONException e) {
            Logger.errorWithThrowable(TAG, "Failed to parse INCA response details.", e);
        }

    }

    public ArrayList<ConversationData> getRecords() {
        return records;
    }

    public int getCount() {
        return count;
    }
}
