/*
 * Represents a form submission as an invitationId and a submissionId. One constructor builds a
 * JSON payload from the two ids; the other wraps a received JSON object and reads the ids from it.
 * getText returns the sanitized JSON text of that payload, for example
 * {"invitationId":"a","submissionId":"b"}.
 */
package app.publish.message;

import org.json.JSONException;
import org.json.JSONObject;

import app.log2.Logger;

public class FormSubmissionMessage extends PublishMessage {

    private String invitationId;
    private String submissionId;
    private JSONObject payload;

    public FormSubmissionMessage(String invitationId, String submissionId) {
        this.invitationId = invitationId;
        this.submissionId = submissionId;

        // Keys match what the JSON constructor reads, so a payload from here parses back to the
        // same ids.
        payload = new JSONObject();
        try {
            payload.put("invitationId", this.invitationId);
            payload.put("submissionId", this.submissionId);
        } catch (JSONException e) {
            // If put fails, the error is logged and the payload keeps whatever keys were already
            // added.
            Logger.errorWithThrowable("FormSubmissionPublishMessage", "JSONException while building JSON Object.", e);
        }
    }

    @Override
    public String getText() {
        return sanitize(payload.toString());
    }

    @Override
    public MessageType getType() {
        return MessageType.FORM_SUBMISSION;
    }

    public String getInvitationId() {
        return invitationId;
    }

    @Override
    public JSONObject toPayload() {
        return payload;
    }

    public String getSubmissionId() {
        return submissionId;
    }

    public FormSubmissionMessage(JSONObject jsonObject) {
        // A null jsonObject leaves the ids and the payload null, so getText would then throw.
        if (jsonObject != null) {
            // optString yields "" for a missing key, not null.
            invitationId = jsonObject.optString("invitationId");
            submissionId = jsonObject.optString("submissionId");

            payload = jsonObject;
        }
    }
}
