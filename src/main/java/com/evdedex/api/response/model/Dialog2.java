/*
 * Models one dialog of a conversation and can be built from a dialog JSON record, from a
 * ConversationData that has no dialogs, or from a DialogSnapshot. JSON parsing fills the
 * positional participant ids, per-role participant details, timestamps, type, channel and state.
 * The two-argument constructor then resolves the conversation id and the dialog id through
 * fallbacks. The open flag mirrors whether state is OPEN, and only the constructors and setState
 * keep it in step.
 */
package com.evdedex.api.response.model;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import com.evdedex.api.response.model.Participants.ParticipantRole;

import app.conversation.ConversationData;
import conversation.DialogSnapshot;
import app.log2.Logger;
import chat.session.CloseReason;
import types.DialogState;
import chat.session.DialogType;

public class Dialog2 extends DialogBase {

	private static final String TAG = "i";

	public String       dialogId;
	/**
	 * A positional copy of the "participants" array; a slot whose id is empty stays null.
	 */
	@Deprecated
	private String[] participantIds;
	public Participants participantsDetails;
	/**
	 * Both timestamps are -1 when absent from the JSON; Conversation.sortDialogs may lower endTs
	 * to just before the next dialog's creationTs.
	 */
	public long         creationTs;
	public long         endTs;
	public DialogType   dialogType;
	public boolean      open;
	public DialogState  state;

	public CloseReason  closedBy;

    public String       convId;


    /**
     * Falls back to the conversation id when there is no dialog or the first slot is null.
     */
    public static String getDialogId(ConversationData conversation_data) {
        final Dialog2[] dialogs = conversation_data.dialogs;
        if( dialogs != null && dialogs.length > 0 && dialogs[0] != null ) {
            return dialogs[0].dialogId;
        }
        else {
            return conversation_data.conversationId;
        }
    }

    /**
     * Never returns null or an empty array: a missing or empty dialogs array is replaced by one
     * dialog built from the conversation through the deprecated constructor.
     */
    public static Dialog2[] getDialogs(ConversationData conversation_data) {
        final Dialog2[] dialogs;
        if( conversation_data.dialogs==null || conversation_data.dialogs.length==0 ) {
            if( conversation_data.dialogs==null )
                Logger.error(TAG, "Missing dialogs array! Creating a new one from the conversation's data.");
            else
                Logger.error(TAG, "Dialogs array is empty! Creating a new one from the conversation's data.");

            dialogs = new Dialog2[] { new Dialog2(conversation_data) };
        }
        else {
            dialogs = conversation_data.dialogs;
        }
        return dialogs;
    }

	public Dialog2(JSONObject conversation_json) {
        super(conversation_json);

        JSONArray participants_array = conversation_json.optJSONArray("participants");
        if( participants_array == null )
            participants_array = new JSONArray();

        participantIds = new String[ participants_array.length() ];
        for( int i=0; i < participants_array.length(); i++ ) {
            final String particpant_id = participants_array.optString(i);
            if( TextUtils.isEmpty(particpant_id)==false )
                participantIds[i] = particpant_id;
        }

        parseParticipantsDetails( conversation_json );

        this.dialogId       = conversation_json.optString("dialogId");
        this.closedBy       = CloseReason.parse(conversation_json.optString("closedBy"));
        this.creationTs     = conversation_json.optLong("creationTs", -1);
        this.endTs          = conversation_json.optLong("endTs", -1);
        conversation_json.optString("closedCause");
        this.dialogType     = DialogType.parse( conversation_json.optString("dialogType") );
        // Parsed again after DialogBase's constructor has run; an empty or unknown value gives
        // MESSAGING.
        this.channelType    = ChannelType.parse( conversation_json.optString("channelType") );
        this.state          = DialogState.parse(conversation_json.optString("state"));
        this.open           = ( this.state == DialogState.OPEN );
    }

    /**
     * Groups ids by role before registering them, so each role is passed to Participants once with
     * all of its ids. Entries that are not objects, that have an empty id or that have an unknown
     * role are dropped. When the array is missing or empty, participantsDetails stays null.
     */
    private void parseParticipantsDetails( JSONObject conversation_json ) {
        JSONArray participants_details = conversation_json.optJSONArray("participantsDetails");
        if( participants_details==null || participants_details.length()==0 )
            Logger.error(TAG, "The 'participantsDetails' is empty / missing, is the server's version too old?");
        else {
            participantsDetails = new Participants();
            Map<ParticipantRole,ArrayList<String>> participants = new HashMap<>();

            for( int i = 0; i < participants_details.length(); i++ ){
                JSONObject json = participants_details.optJSONObject(i);
                if( json == null )
                    continue;
                String id = json.optString("id");
                // The role is upper-cased, and ParticipantRole.parse also falls back to a
                // case-insensitive match, so "agent" resolves to AGENT.
                String role_str = json.optString("role").toUpperCase();
                if( TextUtils.isEmpty(id) == false ) {
                    ParticipantRole participantRole = ParticipantRole.parse(role_str);
                    if (participantRole != null) {
                        ArrayList<String> list = participants.get(participantRole);
                        if (list == null) {
                            list = new ArrayList<>();
                            participants.put(participantRole, list);
                        }
                        list.add(id);
                    }
                }
            }

            // HashMap iteration order over the roles is unspecified, so the order in which the
            // role arrays are prepended to allParticipants can vary between runs.
            for( ParticipantRole participantRole : participants.keySet() ){
                ArrayList<String> ids = participants.get(participantRole);
                participantsDetails.addParticipants(ids, participantRole);
            }
        }
    }

    /**
     * Id fallbacks run in this order: the given id, else the record's "convId", else this dialog's
     * id; a dialog without a dialogId then takes the conversation id. Example: given "c7" and no
     * dialogId, both convId and dialogId become "c7".
     */
    protected Dialog2(JSONObject conversation_json, String newConversationID ) {
        this( conversation_json );
        if( TextUtils.isEmpty(newConversationID) ) {
            newConversationID = conversation_json.optString("convId");
            if( TextUtils.isEmpty(newConversationID) ) {
                newConversationID = dialogId;
            }
        }
        this.convId = newConversationID;

        if (TextUtils.isEmpty(this.dialogId)) {
            this.dialogId = this.convId;
        }
    }

    /**
     * Builds from an empty JSON record, so every JSON-derived field starts at its default, then
     * takes participants, type, channel, close reason and state from the conversation.
     */
    @Deprecated
    protected Dialog2(ConversationData conversation) {
        this( new JSONObject(), conversation.conversationId );
        this.participantIds = conversation.participantInfo.getUniqueParticipants();
        this.participantsDetails = conversation.participantInfo;
        this.dialogType     = DialogType.MAIN;
        this.channelType    = ChannelType.MESSAGING;
        this.closedBy       = conversation.closeReason;

        this.setState(DialogState.parse( conversation.state) );
        conversation.getParticipantId();
    }

	public Dialog2(DialogSnapshot dialogSnapshot) {
		// The snapshot is prepared before any value is copied. This path skips JSON parsing, so
		// channelType starts at DialogBase's MESSAGING default until it is overwritten below.
		dialogSnapshot.prepare();

        this.participantsDetails = dialogSnapshot.getParticipants();
        this.participantIds = this.participantsDetails.getUniqueParticipants();

		this.channelType    = dialogSnapshot.getChannelType();
		this.dialogType     = dialogSnapshot.getDialogType();
        this.convId         = dialogSnapshot.getConvId();
		this.dialogId       = dialogSnapshot.getDialogId();
		this.closedBy       = dialogSnapshot.getClosedBy();
		this.endTs          = dialogSnapshot.getEndTs();
		this.creationTs     = dialogSnapshot.getCreationTs();
        this.state          = dialogSnapshot.getState();
		this.open           = (this.state == DialogState.OPEN);
    }

    /**
     * Setting state here keeps open matching whether the new state is OPEN; Conversation uses this
     * for dialogs that lack their own state.
     */
    public void setState( DialogState newState ) {
        this.state = newState;
        this.open = (this.state == DialogState.OPEN);
    }


	@Override
    public String toString()
    {
        return "{ dialogId: "+dialogId+", creationTs: "+creationTs+", endTs: "+endTs+" }";
    }
}
