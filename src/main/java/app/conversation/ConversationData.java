package app.conversation;

import app.log2.Logger;

import com.evdedex.api.response.model.Conversation;
import com.evdedex.api.response.model.Dialog2;
import com.evdedex.api.response.model.Participants;
import com.evdedex.api.response.model.TtrData;

import java.util.ArrayList;
import java.util.Arrays;

import chat.session.CloseReason;
import chat.session.ConversationState;
import chat.session.CsatSurvey;
import chat.session.TtrType;
import conversation.DialogSnapshot;
import types.DialogState;
import sync.SyncController;

/**
 * logic representation of a single conversation
 */

public class ConversationData implements Comparable<ConversationData> {
    // conversation id
    public String conversationId;
    //brand id
    public String brandId;
    // target id of the conversation
    public String targetId;
    // which ttr the request is
    public TtrType ttrType;
    // conversation state - open/close
    public ConversationState state;

    // the request id representing this conversation
    public long requestId;
    // participants of the conversation
    public Participants participantInfo;
    // csat status
    public CsatSurvey csatStatus;
    // close reason in case it was closed
    public CloseReason closeReason;
    // conversation end date in case conversation is closed
    public long endTimestamp;
    // conversation start date
    public long startTimestamp;
    // TTR in milliseconds
    public long ttrMillis;
    public long manualEttr;
    //effective TTR
    public long effectiveTtr;

    // unread messages count
    public int unreadMsgCount;
    // all dialogs of this conversation
    public Dialog2[] dialogs;

    // source of conversation data - inca or UMS
    public SyncController.Source source;

    /**
     * targetId is set to brandId. The results of getConsumerId and getParticipantIds are
     * discarded, so those calls only log or read.
     */
    public ConversationData(ConversationState state,
                            com.evdedex.api.response.model.ConversationInfo cInfo,
                            String brandId) {
        conversationId = cInfo.convId;
        this.brandId = brandId;
        targetId = brandId;
        getConsumerId(cInfo.conversationDetails.participants);

        TtrData ttrData = cInfo.conversationDetails.ttr;
        String ttrTypeFromServer = (ttrData != null) ? ttrData.ttrType : TtrType.NORMAL.name();
        // When the server sends no TTR data, NORMAL is used. A server type name that is not a
        // TtrType constant throws IllegalArgumentException.
        ttrType = TtrType.valueOf(ttrTypeFromServer);
        this.state = state;
        participantInfo = cInfo.conversationDetails.participants;
        getParticipantIds(participantInfo);

        requestId = -1L;
        csatStatus = cInfo.conversationDetails.origin;
        closeReason = cInfo.conversationDetails.closeReason;
        endTimestamp = cInfo.conversationDetails.endTs;
        startTimestamp = cInfo.conversationDetails.startTs;
        // Missing TTR data leaves ttrMillis at 0.
        // Seconds are converted to milliseconds, for example 60 becomes 60000.
        ttrMillis = (ttrData != null) ? ttrData.value * 1000 : 0;
        manualEttr = cInfo.conversationDetails.manualETTR;
        if (cInfo.conversationDetails.delay != null) {
            // The parsed value is discarded. The call only fails on an unknown name.
            TtrType.valueOf(cInfo.conversationDetails.delay.ttrType);
            effectiveTtr = cInfo.conversationDetails.delay.value;
        }
        source = SyncController.Source.UMS;
        dialogs = cInfo.conversationDetails.dialogs;
        if (dialogs == null) {
            Logger.error(ConversationData.class.getSimpleName(), "The data from server did not include any dialog, injecting an inducted dialog from the conversation's data");
            dialogs = Dialog2.getDialogs(this);
        }
        // A closed conversation whose only dialog is still OPEN gets its dialogs rebuilt from the
        // conversation data, so the two states stay consistent.
        if (dialogs.length == 1 &&
                dialogs[0].state == DialogState.OPEN &&
                this.state == ConversationState.CLOSE) {
            dialogs = Dialog2.getDialogs(this);
        }
    }

    // the first consumer of the conversation
    private String getConsumerId(Participants participants) {
        String[] consumers = participants.consumers;
        if (consumers != null && consumers.length > 0) {
            return consumers[0];
        }
        Logger.error(ConversationData.class.getSimpleName(), "Failed to retrieve the consumer id for conversation: " + participants);
        return "";
    }

    /**
     * Sorts newest first: a later startTimestamp compares as smaller. The sign is taken from a
     * long difference rather than a cast, so no int overflow occurs.
     */
    public int compareTo(ConversationData conversationData) {
        long r = this.startTimestamp - conversationData.startTimestamp;
        if (r < 0) return 1;
        if (r > 0) return -1;
        return 0;
    }

    protected String[] getParticipantIds(Participants participants) {
        return participants != null ? participants.allParticipants : null;
    }

    //returns the participantInfo's agent id while there is info
    public String getParticipantId() {
        // Prefers the first entry of agents, then the first of assignedAgents, otherwise "". Either array being null
        // throws.
        if (participantInfo != null) {
            if (participantInfo.agents.length > 0) {
                return participantInfo.agents[0];
            }
        }
        if (participantInfo != null && participantInfo.assignedAgents.length > 0) {
            return participantInfo.assignedAgents[0];
        }
        return "";
    }

    /** The owner of a conversation request record, which keeps it in conversationId. */
    public String getOwnerId() {
        return conversationId;
    }

    public ConversationData() {

    }

    public void setDialogs(ArrayList<DialogSnapshot> dialogArrayList) {
        // A null or empty list leaves dialogs unchanged, which may be null.
        if (dialogArrayList != null
                && dialogArrayList.size() > 0) {
            Dialog2[] dialogsArr = new Dialog2[dialogArrayList.size()];
            for (int i = 0; i < dialogsArr.length; i++) {
                dialogsArr[i] = new Dialog2(dialogArrayList.get(i));
            }
            this.dialogs = dialogsArr;
        }
    }

    @Override
    public String toString() {
        StringBuilder addInfo = new StringBuilder("{ data: {");
        addInfo.append("conversationId: ").append(conversationId);
        addInfo.append(", state: ").append(state);
        addInfo.append(", dialogs: ").append(Arrays.toString(dialogs));
        addInfo.append("} }");

        return addInfo.toString();
    }

    public ConversationData(Conversation conversation,
                            String brandId) {
        conversationId = conversation.convId;
        this.brandId = brandId;
        targetId = brandId;
        getConsumerId(conversation.participants);
        ttrType = TtrType.NORMAL;
        state = conversation.getState();
        participantInfo = conversation.participants;
        getParticipantIds(participantInfo);

        requestId = -1L;
        csatStatus = conversation.origin;
        closeReason = conversation.closeReason;
        endTimestamp = conversation.endTs;
        startTimestamp = conversation.startTs;
        effectiveTtr = -1L;
        unreadMsgCount = 0;
        source = SyncController.Source.INCA;
        dialogs = conversation.dialogs;
    }

    public ConversationData(String brandId, ConversationInfo conversationInfo) {
        this(brandId, conversationInfo, new ArrayList<DialogSnapshot>());
    }


    /**
     * Fields not copied here, such as startTimestamp, unreadMsgCount and the TTR values, keep
     * their Java defaults.
     */
    public ConversationData(String brandId, ConversationInfo conversationInfo,
                            ArrayList<DialogSnapshot> dialogArrayList) {
        this.brandId = brandId;
        conversationId = conversationInfo.getConversationId();
        targetId = conversationInfo.getTargetId();
        ttrType = TtrType.NORMAL;
        state = conversationInfo.getState();
        requestId = -1L;
        closeReason = conversationInfo.getCloseReason();
        endTimestamp = conversationInfo.getEndTimestamp();
        setDialogs(dialogArrayList);
    }
}
