/*
 * Command that reports a status for one or more message sequence numbers to the agent over the
 * shared socket. Nothing is sent while the messaging session's state is CLOSE. When no status was
 * given, execute works one out from the event id.
 */
package app.chat.send;

import app.log2.Logger;
import app.messaging.subscribe.AcceptStatusRequest;
import app.socket.SocketManager;
import chat.session.ChatEvent;
import messaging.flow.MessagingFacade;

import com.evdedex.api.response.model.h_2;
import com.evdedex.infra.b_2;
import com.evdedex.infra.d_2;
import com.evdedex.infra.m_2;

import java.util.Arrays;
import java.util.List;

public class SendStatusCommand implements b_2 {

    public static final String TAG = "e";

    private String brandId;
    private String eventId;
    private String conversationId;
    private String agentId;
    private List<Integer> sequenceNumbers;
    private ChatEvent status;
    private h_2 metadata;

    /**
     * This constructor takes the whole list of sequence numbers and leaves status null, so execute
     * decides the status.
     */
    public SendStatusCommand(String brandId, String eventId, String conversationId, String agentId, List<Integer> sequenceNumbers) {
        this.brandId = brandId;
        this.eventId = eventId;
        this.conversationId = conversationId;
        this.agentId = agentId;
        this.sequenceNumbers = sequenceNumbers;
    }

    public SendStatusCommand(String brandId, String eventId, String conversationId, String agentId, int sequence, ChatEvent status) {
        // Wraps the single sequence in a fixed-size one-element list, so 7 becomes [7].
        this(brandId, eventId, conversationId, agentId, Arrays.asList(sequence));
        this.status = status;
    }

    public SendStatusCommand(String brandId, String eventId, String conversationId, String agentId, int sequence, ChatEvent status, h_2 metadata) {
        this(brandId, eventId, conversationId, agentId, sequence, status);
        this.metadata = metadata;
    }

    @Override
    public void execute() {

        // This check runs before any status is derived, so a closed session leaves status
        // unchanged.
        if(MessagingFacade.getInstance().getController().getSession().getState() == m_2.CLOSE) {
            return;
        }

        if (this.status == null) {
            // READ is chosen only when the event id is non-null and d_2.b().d(eventId) returns
            // true. A null id goes straight to the ACCEPT branch.
            if (this.eventId != null && d_2.b().d(eventId)) {
                this.status = ChatEvent.READ;
            } else {
                this.status = ChatEvent.ACCEPT;
                // Returns right after setting ACCEPT, so no request is sent in this case. The
                // status stays set, so a later execute would send ACCEPT.
                return;
            }
        }

        AcceptStatusRequest request = new AcceptStatusRequest(this.brandId, this.conversationId, this.agentId, this.status, this.sequenceNumbers);
        // metadata is null unless the seven-argument constructor was used.
        request.setExtraInfo(this.metadata);
        Logger.debug(TAG, String.format("Sending status update request to the agent. Sequence: %s, Status: %s", this.sequenceNumbers, this.status));
        SocketManager.getInstance().send(request);
    }
}
