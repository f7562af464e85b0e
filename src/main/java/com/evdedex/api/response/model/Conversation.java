/*
 * Parses a conversation record from JSON into timestamps, stage and state, a close reason,
 * participants and an array of dialogs. The constructor's order matters: stage and close reason
 * are parsed before the dialogs, because a dialog without its own closedBy or state inherits them
 * from the conversation. Dialogs are built through DialogBase.create with the resolved
 * conversation id, then ordered by creation time and trimmed so they do not overlap. getState
 * prefers the "stage" value over the deprecated "state".
 */
package com.evdedex.api.response.model;

import android.text.TextUtils;

import java.util.Arrays;
import java.util.Comparator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.error3.ChangeParseException;
import app.log2.Logger;
import chat.session.CloseReason;
import chat.session.ConversationState;
import chat.session.CsatSurvey;
import types.DialogState;

public abstract class Conversation {

    private static final String TAG = "d";

    public String convId;

    public CsatSurvey    origin;

    public Participants  participants;

    public CloseReason closeReason;

    /**
     * Both timestamps are -1 when the key is absent; an explicit 0 is rejected by the constructor.
     */
    public long startTs;
    public long          endTs;

    /**
     * Filled from "state", or from stage, or CLOSE when that key is missing; it is read through
     * getState only when stage is null.
     */
    @Deprecated
    private ConversationState state;

    protected ConversationState stage;

    public Dialog2[] dialogs;


    public Conversation(JSONObject json, String newConversationID) throws JSONException, ChangeParseException {
        startTs = json.optLong("startTs", -1);
        endTs = json.optLong("endTs", -1);

        // A caller-supplied id wins; otherwise the record's own "convId" is used, which is "" when
        // absent and is rejected further down.
        if( newConversationID == null )
            newConversationID = json.optString("convId");
        convId = newConversationID;

            if( startTs == 0 || endTs == 0 ) {
                throw new ChangeParseException("Bad startTs/endTs "+startTs+" / "+endTs);
            }

        parseStage(json);

        this.origin = new CsatSurvey( json );

        JSONArray participants_array = json.optJSONArray("participants");
        if( participants_array != null )
            parseParticipants(participants_array);

        parseCloseReason(json);

        JSONArray dialogs_array = json.optJSONArray("dialogs");
        if( dialogs_array == null )
            dialogs_array = new JSONArray();

        if (TextUtils.isEmpty(newConversationID)) {
            throw new ChangeParseException( "Empty conversation id" );
        }

        dialogs = new Dialog2[ dialogs_array.length() ];
        for( int i=0; i < dialogs_array.length(); i++ ) {
            Dialog2 dialog = DialogBase.create( dialogs_array.getJSONObject(i), newConversationID );
            if( dialog.closedBy == null ) {
                dialog.closedBy = this.closeReason;
            }

            // setState also updates the dialog's open flag, which a direct write to the field
            // would leave stale.
            if( dialog.state == null ) {
                dialog.setState( DialogState.parse( getState() ) );
            }

            dialogs[i] = dialog;
        }

        sortDialogs(dialogs);
    }

    private static void sortDialogs(Dialog2[] dialogs) {
        // With zero or one dialog there is no pair to order or trim.
        if( dialogs.length == 0 || dialogs.length == 1 )
            return;

        Arrays.sort(dialogs, new Comparator<Dialog2>() {
            @Override
            public int compare(Dialog2 dialog1, Dialog2 dialog2) {
                return Long.compare(dialog1.creationTs, dialog2.creationTs);
            }
        });

        // A dialog that overlaps the next one is cut to end just before the next one starts
        for( int i=1; i < dialogs.length; i++ ) {
            // Example: a dialog ending at 200 followed by one created at 150 gives diff -50, so
            // endTs becomes 149; an endTs of -1 followed by a dialog created at 0 or later gives a
            // positive diff and is left alone.
            long diff = dialogs[i].creationTs - dialogs[i-1].endTs;
            if( diff < 1 )
                dialogs[i-1].endTs += diff-1;
        }
    }


    /**
     * Defaults to CONSUMER; an empty value or the text "null" (how optString renders a JSON null)
     * keeps the default, and anything else goes through CloseReason.valueOf.
     */
    private void parseCloseReason(JSONObject json) {
        closeReason = CloseReason.CONSUMER;
        String closeReason_str = json.optString("closeReason");
        if( closeReason_str!=null && TextUtils.isEmpty(closeReason_str)==false && closeReason_str.equals("null")==false )
            this.closeReason = CloseReason.valueOf(closeReason_str);
    }


    /**
     * Each entry is registered on its own with a one-id array; an entry that is not an object, or
     * whose role is unknown, is logged and skipped without stopping the loop.
     */
    private void parseParticipants(JSONArray participants_array) {
        this.participants = new Participants();
        for( int i=0; i<participants_array.length(); i++ ) {
            try {
                final JSONObject participant_json = (JSONObject)participants_array.get(i);
                final String participant_id = participant_json.optString("id");
                final String participant_role_str = participant_json.optString("role");

                final Participants.ParticipantRole participant_role = Participants.ParticipantRole.getParticipantRole(participant_role_str);
                if (participant_role != null && participant_id != null) {
                    this.participants.setParticipants(new String[]{participant_id}, participant_role);
                }
            }
            catch( Exception e ) {
                Logger.errorWithThrowable(TAG, "Failed to parse participants list.", e);
            }
        }
    }


    /**
     * Reads "stage" when that key exists, then "state" through ConversationState.valueOf; when
     * "state" is missing, state mirrors stage, or becomes CLOSE when stage is also null.
     */
    private void parseStage(JSONObject json) {

        if( json.has("stage")) {
            final String stage_str = json.optString("stage");
            this.stage = ConversationState.parse( stage_str );
            Logger.debug(TAG, "This JSON has stage field! JSON: " + json);
        } else {
            Logger.error(TAG, "This JSON has NO stage field!");
        }

        final String state_str = json.optString("state");
        if ( ! TextUtils.isEmpty(state_str) ) {
            this.state = ConversationState.valueOf( state_str );
        } else {
            Logger.error(TAG, "parseStage: JSON does not have 'state' value.");
            if ( this.stage != null ) {
                this.state = this.stage;
                Logger.debug(TAG, "parseStage: setting state to stage value (" + this.stage + ")");
            } else {
                Logger.warn(TAG, "parseStage: setting state CLOSE");
                this.state = ConversationState.CLOSE;
            }
        }
    }

    public ConversationState getState() {
        return ( stage != null ) ? stage : state ;
    }

}
