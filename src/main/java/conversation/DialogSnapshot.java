/*
 * Holds one dialog's identifiers, channel and dialog types, closing reason, timestamps and state
 * in final fields set only by the constructor, plus a map of participant ids by role that stays
 * unresolved until prepare() runs. Callers must call prepare() before getParticipants(), which
 * otherwise returns null.
 */
package conversation;

import com.evdedex.api.response.model.DialogBase.ChannelType;
import com.evdedex.api.response.model.Participants;
import com.evdedex.api.response.model.Participants.ParticipantRole;

import java.util.ArrayList;
import java.util.Map;

import chat.session.CloseReason;
import chat.session.DialogType;
import types.DialogState;

/**
 * The stored values of one dialog, read back by Dialog2(DialogSnapshot) and ConversationData.setDialogs.
 * The participants are kept as ids by role; prepare() builds the Participants from them once.
 */
public class DialogSnapshot {

    private final String convId;
    private final String dialogId;
    private final ChannelType channelType;
    private final DialogType dialogType;
    private final CloseReason closedBy;
    private final long creationTs;
    private final long endTs;
    private final DialogState state;
    /**
     * Stored as passed, not copied, so changes the caller makes to this map before prepare() show
     * up in the built participants.
     */
    private final Map<ParticipantRole, ArrayList<String>> participantIds;
    /**
     * The only non-final field, so it is the snapshot's sole mutable state; it is null until
     * prepare() runs.
     */
    private Participants participants;

    public DialogSnapshot(String convId, String dialogId, ChannelType channelType, DialogType dialogType,
                          CloseReason closedBy, long creationTs, long endTs, DialogState state,
                          Map<ParticipantRole, ArrayList<String>> participantIds) {
        this.convId = convId;
        this.dialogId = dialogId;
        this.channelType = channelType;
        this.dialogType = dialogType;
        this.closedBy = closedBy;
        this.creationTs = creationTs;
        this.endTs = endTs;
        this.state = state;
        this.participantIds = participantIds;
    }

    /** Builds the participants from the stored ids by role; later calls keep the first result. */
    public void prepare() {
        // Returning early keeps the instance that earlier getParticipants() callers already hold;
        // rebuilding would give later callers a different object.
        if (participants != null) {
            return;
        }
        participants = new Participants();
        // A null id map yields an empty Participants rather than null, so getParticipants() is
        // non-null after prepare() either way; roles are added in the map's iteration order.
        if (participantIds != null) {
            for (Map.Entry<ParticipantRole, ArrayList<String>> entry : participantIds.entrySet()) {
                participants.addParticipants(entry.getValue(), entry.getKey());
            }
        }
    }

    public Participants getParticipants() {
        return participants;
    }

    public ChannelType getChannelType() {
        return channelType;
    }

    public DialogType getDialogType() {
        return dialogType;
    }

    public String getConvId() {
        return convId;
    }

    public String getDialogId() {
        return dialogId;
    }

    public CloseReason getClosedBy() {
        return closedBy;
    }

    public long getEndTs() {
        return endTs;
    }

    public long getCreationTs() {
        return creationTs;
    }

    public DialogState getState() {
        return state;
    }
}
