/*
 * Submits a secure form as a content event, reusing the send-message flow but publishing a
 * FormInfo payload built from the form URL and token. It keeps its own copies of the conversation
 * and dialog ids, and the event id serves as the form id in the message.
 */
package app.messaging.subscribe;

import messaging.flow.BrandController;

import app.payload.FormInfo;
import app.payload.Payload;
import messaging.PublishEventRequest;

public class FormSubmitRequest extends SendMessageRequest {
    private static final String LOG_TAG = "m";
    private final String formId;
    protected Payload payload;
    private PublishEventRequest.EventType eventType = PublishEventRequest.EventType.ContentEvent;
    private com.evdedex.api.response.model.ContentType contentType = com.evdedex.api.response.model.ContentType.forms_secure_submission;
    private String formUrl;
    private String formToken;

    public FormSubmitRequest(BrandController context, String eventId, String brandId, String sdeURLType,
                             String conversationId, String dialogId, String brVal,
                             String formUrl, String formToken) {
        super(context, eventId, brandId, sdeURLType, conversationId, dialogId);
        this.conversationId2 = conversationId;
        this.dialogId2 = dialogId;
        formId = eventId;
        this.formUrl = formUrl;
        this.formToken = formToken;
        // The payload is ready at construction, so this request can be sent without a setPayload
        // call.
        payload = new FormInfo(formUrl, formToken);
    }

    @Override
    protected String buildMessage() {
        // Passes null as the delivery info, so any delivery info set through the superclass is not
        // sent here.
        return new PublishEventRequest(conversationId2, dialogId2, payload, eventType,
                contentType, formId, null).build(getRequestId());
    }

    @Override
    protected String getName() {
        return LOG_TAG;
    }

    @Override
    public void setPayload(String s) {
        // Ignores the string and rebuilds FormInfo from the stored URL and token, so the form
        // payload cannot be replaced with text.
        payload = new FormInfo(formUrl, formToken);
    }

    protected String conversationId2;
    protected String dialogId2;
}
