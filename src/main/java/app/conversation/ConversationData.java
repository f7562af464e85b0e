package app.conversation;

import app.log2.Logger;

import com.evdedex.api.response.model.e_2;
import com.evdedex.api.response.model.i_2;
import com.evdedex.api.response.model.m_2;
import com.evdedex.api.response.model.o_2;
import com.evdedex.api.response.model.p_2;

import java.util.ArrayList;
import java.util.Arrays;

import chat.session.CloseReason;
import conversation.ConversationState;
import conversation.CsatSurvey;
import conversation.DialogState;
import conversation.TtrType;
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
    public m_2 participantInfo;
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
    public i_2[] dialogs;

    // source of conversation data - inca or UMS
    public SyncController.Source source;

    /**
     * targetId is set to brandId. The results of getConsumerId and getParticipantIds are
     * discarded, so those calls only log or read.
     */
    public ConversationData(ConversationState state,
                            o_2 cInfo,
                            String brandId) {
        conversationId = cInfo.a;
        this.brandId = brandId;
        targetId = brandId;
        getConsumerId(cInfo.b.a);

        p_2 ttrData = cInfo.b.k;
        String ttrTypeFromServer = (ttrData != null) ? ttrData.a : "";
        // When the server sends no TTR data, valueOf("") throws IllegalArgumentException. A server
        // type name that is not a TtrType constant throws the same way.
        ttrType = TtrType.valueOf(ttrTypeFromServer);
        this.state = state;
        participantInfo = cInfo.b.a;
        getParticipantIds(participantInfo);

        requestId = -1L;
        csatStatus = cInfo.b.f;
        closeReason = cInfo.b.g;
        endTimestamp = cInfo.b.e;
        startTimestamp = cInfo.b.d;
        // This reads cInfo.b.k again without a null check, so missing TTR data fails here too.
        // Seconds are converted to milliseconds, for example 60 becomes 60000.
        ttrMillis = cInfo.b.k.b * 1000;
        manualEttr = cInfo.b.m;
        if (cInfo.b.l != null) {
            // The parsed value is discarded. The call only fails on an unknown name.
            TtrType.valueOf(cInfo.b.l.a);
            effectiveTtr = cInfo.b.l.b;
        }
        source = SyncController.Source.UMS;
        dialogs = cInfo.b.h;
        if (dialogs == null) {
            Logger.error(ConversationData.class.getSimpleName(), "The data from server did not include any dialog, injecting an inducted dialog from the conversation's data");
            dialogs = i_2.d(this);
        }
        // A closed conversation whose only dialog is still OPEN gets its dialogs rebuilt from the
        // conversation data, so the two states stay consistent.
        if (dialogs.length == 1 &&
                dialogs[0].b == DialogState.OPEN &&
                this.state == ConversationState.CLOSE) {
            dialogs = i_2.d(this);
        }
    }

    // the first consumer of the conversation
    private String getConsumerId(m_2 participants) {
        String[] consumers = participants.a_5;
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

    protected String[] getParticipantIds(m_2 participants) {
        return participants != null ? participants.g : null;
    }

    //returns the participantInfo's agent id while there is info
    public String getParticipantId() {
        // Prefers the first entry of f, then the first of b, otherwise "". Either array being null
        // throws.
        if (participantInfo != null) {
            if (participantInfo.f.length > 0) {
                return participantInfo.f[0];
            }
        }
        if (participantInfo != null && participantInfo.b.length > 0) {
            return participantInfo.b[0];
        }
        return "";
    }

    public ConversationData() {

    }

    public void setDialogs(ArrayList<Dialog> dialogArrayList) {
        // A null or empty list leaves dialogs unchanged, which may be null.
        if (dialogArrayList != null
                && dialogArrayList.size() > 0) {
            i_2[] dialogsArr = new i_2[dialogArrayList.size()];
            for (int i = 0; i < dialogsArr.length; i++) {
                dialogsArr[i] = new i_2(dialogArrayList.get(i));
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

    public ConversationData(e_2 conversation,
                            String brandId) {
        conversationId = conversation.i;
        this.brandId = brandId;
        targetId = brandId;
        getConsumerId(conversation.a);
        ttrType = TtrType.NORMAL;
        state = conversation.b();
        participantInfo = conversation.a;
        getParticipantIds(participantInfo);

        requestId = -1L;
        csatStatus = conversation.f;
        closeReason = conversation.g;
        endTimestamp = conversation.e;
        startTimestamp = conversation.d;
        effectiveTtr = -1L;
        unreadMsgCount = 0;
        source = SyncController.Source.INCA;
        dialogs = conversation.h;
    }

    public ConversationData(String brandId, ConversationInfo conversationInfo) {
        this(brandId, conversationInfo, new ArrayList<Dialog>());
    }


    /**
     * Fields not copied here, such as startTimestamp, unreadMsgCount and the TTR values, keep
     * their Java defaults.
     */
    public ConversationData(String brandId, ConversationInfo conversationInfo,
                            ArrayList<Dialog> dialogArrayList) {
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
