/*
 * Publishes a content event with a payload to a dialog and records the sequence number the server
 * assigns. Callers set the payload before buildMessage runs, and may also change the content type,
 * ids and delivery info; the content type defaults to text_plain. On a reply, the handler writes
 * the sequence to the message and data stores, marks this request id done in the pending events,
 * and resets the brand's dialog state. If the socket closes first, the pending event is marked
 * done without a sequence.
 */
package app.messaging.subscribe;

import messaging.flow.BrandController;

import org.json.JSONException;
import org.json.JSONObject;

import app.conversation.ConversationController;
import app.log2.Logger;
import app.payload.Payload;
import app.payload.TextPayload;
import app.socket.ResponseHandler;
import messaging.BaseRequest;
import messaging.PublishEventRequest;

public class SendMessageRequest extends BaseRequest<PublishEventRequest.Response, SendMessageRequest> {

    /**
     * Null until setPayload or a subclass sets it; subclasses assign their own payload types.
     */
    protected Payload payload;
    private static final String LOG_TAG = "n";
    private PublishEventRequest.EventType eventType = PublishEventRequest.EventType.ContentEvent;
    private com.evdedex.api.response.model.ContentType contentType = com.evdedex.api.response.model.ContentType.text_plain;
    private String conversationId;
    private String dialogId;
    private String eventId;
    private String brandId;
    private com.evdedex.api.response.model.DeliveryStatusUpdateInfo deliveryInfo = null;

    /**
     * Gives the response handler access to the stores it writes to.
     */
    private BrandController context;

    public SendMessageRequest(BrandController context, String eventId, String brandId, String url,
                              String conversationId, String dialogId) {
        // The url argument goes through the brand controller's URL builder; brandId is stored
        // separately and plays no part in the URL.
        super(context.urlBuilder.buildUrl(url));
        this.context = context;
        this.conversationId = conversationId;
        this.dialogId = dialogId;
        this.brandId = brandId;
        this.eventId = eventId ;
    }

    @Override
    protected String buildMessage() {
        return new PublishEventRequest(conversationId, dialogId, payload, eventType,
                contentType, eventId, deliveryInfo).build(getRequestId());
    }

    @Override
    protected String getName() {
        return LOG_TAG;
    }

    @Override
    protected ResponseHandler<PublishEventRequest.Response, SendMessageRequest> getResponseHandler() {

        return new ResponseHandler<PublishEventRequest.Response, SendMessageRequest>() {

            @Override
            protected void onSocketClosed() {
                super.onSocketClosed();
                Logger.info(LOG_TAG, getRequestId() + ": Request lost (socket closed) for send message request.");
                // The request id is cast to int for pendingEvents.markDone, the same key used on
                // the success path.
                context.messageStore.pendingEvents.markDone((int) getRequestId());
            }

            @Override
            protected boolean isRequestDone(PublishEventRequest.Response response) {
                // The server's sequence is saved first against the message (brand, conversation,
                // event) and then for the conversation through updateSequence; e.g. sequence 12
                // for event e1 updates both.
                int sequenceNumber = response.getResult().sequence;
                Logger.info(LOG_TAG, "Got send message response eventId = " + eventId + ", with sequence = " + sequenceNumber);
                context.messageStore.setSequenceNumber(brandId, conversationId, eventId, sequenceNumber);
                context.dataStore.updateSequence(conversationId, sequenceNumber);
                // The pending entry is cleared only after both sequence writes, and the dialog
                // state reset comes last.
                context.messageStore.pendingEvents.markDone((int) getRequestId());
                ConversationController.resetDialogState(context, brandId);
                return true;
            }

            @Override
            protected PublishEventRequest.Response parseResponse(JSONObject json) throws JSONException {
                return new PublishEventRequest.Response(json);
            }

            @Override
            public String getExpectedType() {
                return "ms.PublishEventResponse";
            }
        };
    }

    public String getEventId() {
        return eventId;
    }

    /**
     * Returns this for chaining; SendFileRequest calls it in its constructor.
     */
    public SendMessageRequest setContentType(com.evdedex.api.response.model.ContentType contentType) {
        this.contentType = contentType;
        return this;
    }

    public SendMessageRequest setDialogId(String dialogId) {
        this.dialogId = dialogId;
        return this;
    }

    public SendMessageRequest setConversationId(String conversationId) {
        this.conversationId = conversationId;
        return this;
    }

    public void setDeliveryInfo(com.evdedex.api.response.model.DeliveryStatusUpdateInfo deliveryInfo) {
        // Logs the metadata, or "null" when no info is given; passing null clears any earlier
        // delivery info.
        Logger.debug(LOG_TAG, "setInfo: Adding DeliveryStatusUpdateInfo with metadata: " +
                (deliveryInfo == null ? "null" : deliveryInfo.getMetadata()));
        this.deliveryInfo = deliveryInfo;
    }

    public void setPayload(String payload) {
        // Wraps the text in a TextPayload, replacing any earlier payload.
        this.payload = new TextPayload(payload);
    }
}
