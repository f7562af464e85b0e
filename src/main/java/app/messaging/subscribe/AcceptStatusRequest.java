/*
 * Sends an accept-status event for a list of message sequence numbers in one dialog of a
 * conversation. The constructor stores the target ids, the status and the sequences. buildMessage
 * turns the list into an int array and wraps everything in a PublishEventRequest keyed by this
 * request's id, along with any delivery info passed to setExtraInfo beforehand. The response
 * handler ends the request on any ms.PublishEventResponse without reading it.
 */
package app.messaging.subscribe;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import chat.session.ChatEvent;
import app.socket.ResponseHandler;
import messaging.BaseRequest;
import messaging.PublishEventRequest;

public class AcceptStatusRequest extends BaseRequest<PublishEventRequest.Response, AcceptStatusRequest> {

    private static final String LOG_TAG = "f";
    /**
     * Fixed to the accept-status event type; nothing in this class changes it.
     */
    private PublishEventRequest.EventType eventType = PublishEventRequest.EventType.AcceptStatusEvent;
    private ChatEvent status;
    /**
     * Stays null unless setExtraInfo is called before the message is built, and is handed to
     * PublishEventRequest as is.
     */
    private com.evdedex.api.response.model.DeliveryStatusUpdateInfo extraInfo = null;
    private String conversationId;
    private String dialogId;
    List<Integer> sequences;

    public AcceptStatusRequest(String url, String conversationId, String dialogId,
                               ChatEvent status, List<Integer> sequences) {
        super(url);
        this.conversationId = conversationId;
        this.dialogId = dialogId;
        this.status = status;
        this.sequences = sequences;
    }

    @Override
    protected String buildMessage() {
        // Copies the boxed list into a primitive array in list order, e.g. [3, 4, 7] becomes {3,
        // 4, 7}. An empty list gives an empty array, and a null element throws
        // NullPointerException on unboxing.
        int[] sequenceArray = new int[sequences.size()];
        int index = 0;
        for (int sequence : sequences) {
            sequenceArray[index] = sequence;
            index++;
        }
        // status.name() sends the enum constant's name as the status text.
        return new PublishEventRequest(conversationId, dialogId, eventType, status.name(),
                sequenceArray, extraInfo).build(getRequestId());
    }

    @Override
    protected String getName() {
        return LOG_TAG;
    }

    @Override
    protected ResponseHandler<PublishEventRequest.Response, AcceptStatusRequest> getResponseHandler() {

        return new ResponseHandler<PublishEventRequest.Response, AcceptStatusRequest>() {

            @Override
            protected PublishEventRequest.Response parseResponse(JSONObject json) throws JSONException {
                return new PublishEventRequest.Response(json);
            }

            @Override
            public String getExpectedType() {
                return "ms.PublishEventResponse";
            }

            @Override
            protected boolean isRequestDone(PublishEventRequest.Response response) {
                return true;
            }
        };
    }

    public void setExtraInfo(com.evdedex.api.response.model.DeliveryStatusUpdateInfo deliveryInfo) {
        this.extraInfo = deliveryInfo;
    }
}
