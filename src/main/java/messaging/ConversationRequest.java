/*
 * Builds the socket message that opens a conversation. The five constructor values become body
 * fields, sent under the type cm.RequestConversation.
 */
package messaging;

import org.json.JSONException;
import org.json.JSONObject;

import chat.session.TtrType;

import com.evdedex.infra.a_2;

/**
 * Asks the server for a new conversation of a brand; the reply is "cm.RequestConversationResponse".
 */
public class ConversationRequest extends SocketMessage {
    private final String campaignId;
    private final TtrType priority;
    private final String brandId;
    private final String source;
    private final a_2 campaignInfo;

    public ConversationRequest(String campaignId, TtrType priority, String brandId, String source, a_2 campaignInfo) {
        this.campaignId = campaignId;
        this.priority = priority;
        this.brandId = brandId;
        this.source = source;
        this.campaignInfo = campaignInfo;
    }

    @Override
    protected String getType() {
        return "cm.RequestConversation";
    }

    @Override
    protected void fillBody(JSONObject body) throws JSONException {
        body.put("campaignId", campaignId);
        // The TTR is sent as the name of its enum constant, so renaming a TtrType constant changes
        // what the server receives; a null priority throws NullPointerException here.
        body.put("ttrType", priority.name());
        body.put("brandId", brandId);
        body.put("source", source);
        // org.json drops a key whose value is null, so a null campaign info leaves that field out
        // of the body.
        body.put("campaignInfo", campaignInfo);
    }
}
