/*
 * Parses one event record into typed fields chosen by its required "type". Content and
 * rich-content events fill message content and quick replies, an accept-status event fills a
 * status and a sequence list, and a chat-state event fills a lifecycle state. Fields that do not
 * belong to the event's type stay null. Plain-text messages are scanned with extractUrls and
 * become UrlContent when a URL is found, and rich content is parsed only when the messaging
 * controller reports the feature enabled.
 */
package com.evdedex.api.response.model;

import android.webkit.URLUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import content.FileContent;
import content.FormInvitationContent;
import content.FormSubmissionContent;
import app.publish.message.MessageContent;
import content.RichContent;
import content.TextContent;
import content.UrlContent;
import app.error3.ParseException2;
import app.lifecycle.LifecycleState;
import app.log2.Logger;
import messaging.flow.MessagingFacade;
import types.AcceptStatus;


public class Event2 {
    private static final String TAG = "j";

    public String        contentType;
    public MessageContent content;

    public EventType     eventType;

    public LifecycleState chatState;

    public AcceptStatus acceptStatus;
    public int[] sequenceList;

    public String quickReplies;

    public Event2(JSONObject event_json) throws JSONException, ParseException2 {
        // A null record leaves every field null instead of throwing.
        if (event_json == null) {
            Logger.warn(TAG, "No EVENT content!");
            return;
        }

        // A missing "type" throws JSONException and an unknown name throws
        // IllegalArgumentException from the enum's valueOf; neither is caught here.
        this.eventType = EventType.valueOf( event_json.getString("type"));
        switch( eventType )
        {
            case ContentEvent:
                contentType = event_json.optString("contentType");
                // A missing contentType becomes "" and, like any unlisted value, makes fromString
                // throw IllegalArgumentException.
                ContentType kind = ContentType.fromString(contentType);
                // For file, form-invitation and form-submission content, content stays null when
                // "message" is not a JSON object.
                if( kind.isFile()) {
                    JSONObject message_json = event_json.optJSONObject("message");
                    if (message_json != null) {
                        Logger.debug(TAG, "Event: parsing file message");
                        content = new FileContent(message_json);
                    }
                } else if (kind.isSimpleText()) {
                    String message = event_json.optString("message");
                    String[] urls = extractUrls(message);
                    if (urls.length <= 0) {
                        content = new TextContent(event_json.optString("message"));
                    } else {
                        Logger.debug(TAG, "Event: parsing url message");
                        content = new UrlContent(message, urls[0]);
                    }

                } else if (kind.isFormInvitation()) {
                    JSONObject message_json = event_json.optJSONObject("message");
                    if (message_json != null) {
                        Logger.debug(TAG, "Event: parsing form invitation message");
                        content = new FormInvitationContent(message_json);
                    }
                } else if (kind.isFormSubmission()) {
                    JSONObject message_json = event_json.optJSONObject("message");
                    if (message_json != null) {
                        Logger.debug(TAG, "Event: parsing form Submission message");
                        content = new FormSubmissionContent(message_json);
                    }
                } else {
                    // HTML, structured-content and JSON content types reach this branch and are
                    // replaced with fixed placeholder text.
                    Logger.warn(TAG, "Event: received an unsupported message type");
                    content = new TextContent("Message Type Not supported");
                }
                parseQuickReplies(event_json);

                break;
            case AcceptStatusEvent:
                String acceptStatus_str = event_json.optString("status");
                try {
                    // The status must be accepted by AcceptStatus.valueOf; otherwise the error is
                    // rethrown as ParseException2 naming the bad value.
                    this.acceptStatus = AcceptStatus.valueOf(acceptStatus_str);
                }
                catch( IllegalArgumentException e ) {
                    throw new ParseException2("Bad Accept Status: " + acceptStatus_str);
                }
                // A missing sequenceList gives an empty array; a non-numeric entry makes getInt
                // throw JSONException.
                JSONArray sequenceList_array = event_json.optJSONArray("sequenceList");
                if( sequenceList_array == null )
                    sequenceList_array = new JSONArray();

                this.sequenceList = new int[sequenceList_array.length()];
                for( int i=0; i<sequenceList_array.length(); i++ ) {
                    this.sequenceList[i] = sequenceList_array.getInt(i);
                }
                break;
            case RichContentEvent:
                // When the feature is off, the event keeps null content and no quick replies.
                if ( MessagingFacade.getInstance().getController().isRichContentEnabled() ) {
                    Logger.debug(TAG, "Event: parsing RichContentEvent");
                    content = new RichContent(event_json.optString("content"));
                    parseQuickReplies(event_json);

                } else {
                    Logger.debug(TAG, "Event: got RichContentEvent but was not parsed since the feature is disabled in branding");
                }
                break;
            case ChatStateEvent:
                // Defaults to GONE when the key is absent; LifecycleState.valueOf receives the raw
                // string.
                String state_str = event_json.optString("chatState", "GONE");
                this.chatState = LifecycleState.valueOf(state_str);
                break;
        }
    }

    /**
     * Stores quick replies as raw JSON text; a missing or non-object value leaves the field null.
     */
    private void parseQuickReplies(JSONObject event_json) {
        JSONObject quickReplies_json = event_json.optJSONObject("quickReplies");
        if (quickReplies_json != null)
            this.quickReplies = quickReplies_json.toString();
    }

    public String[] extractUrls(String input) {
        input = input.replaceAll("\u200B","");
        input = input.replaceAll("\u200C","");
        input = input.replaceAll("\u200D","");
        input = input.replaceAll("\uFEFF","");
        input = input.trim().replaceAll("\n","");

        List<String> result = new ArrayList<String>();
        String[] words = input.split("\\s+");

        for (int i = 0; i < words.length; i++) {
            if(URLUtil.isValidUrl(words[i])){
                result.add(words[i]);
            }
        }
        return result.toArray(new String[result.size()]);
    }

    public enum EventType {
        AcceptStatusEvent,
        ChatStateEvent,
        ContentEvent,
        RichContentEvent
    }
}
