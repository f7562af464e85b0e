/*
 * Requests a new conversation for a brand. If that fails, it stores a conversation record tagged
 * with this request id and marks the message named by eventId as ERROR. buildMessage reads the
 * campaign info from the brand controller and sends it with the campaign id, priority and source.
 * Three outcomes lead to markMessagesAsError: a StringResponse with code 400 or more, a typed
 * reply outside 2xx, and a socket close while the stored conversation belongs to this owner. A
 * StringResponse below 400 returns false, so the request stays open and waits for the typed reply.
 */
package app.messaging.subscribe;

import android.text.TextUtils;

import java.net.HttpURLConnection;

import messaging.flow.BrandController;

import org.json.JSONException;
import org.json.JSONObject;

import app.conversation.ConversationData;
import app.conversation.MessageItemModel;
import app.log2.Logger;
import app.response.BaseResponse2;
import chat.session.TtrType;
import app.socket.ResponseHandler;
import messaging.BaseRequest;
import messaging.ConversationRequest;
import messaging.StringResponse;

public class CreateConversationRequest extends BaseRequest<app.messaging.subscribe.CreateConversationRequest.Response,
        CreateConversationRequest> {

    private static final String LOG_TAG = "j";
    /**
     * Supplies URL building, campaign info, and the conversation, data and message stores written
     * on failure.
     */
    private final BrandController context;
    private final String conversationId;
    private final String brandId;
    private String eventId;
    private String ownerId;
    /**
     * campaignId and source start empty and priority starts as NORMAL; nothing in this class
     * changes them, so every message it builds uses these values.
     */
    private String campaignId = "";
    private TtrType priority = TtrType.NORMAL;
    private String source = "";

    public CreateConversationRequest(BrandController context, String conversationId, String brandId,
                                     String userId, String eventId) {
        super(context.urlBuilder.buildUrl(brandId));
        this.context = context;
        this.brandId = brandId;
        this.conversationId = conversationId;
        this.ownerId = userId;
        this.eventId = eventId;
    }

    private void markMessagesAsError() {
        // Fields are mapped across: ownerId goes into conversationId, the constructor's
        // conversationId into targetId, and requestId ties the record to this request.
        ConversationData conversationData = new ConversationData();
        conversationData.requestId = getRequestId();
        conversationData.conversationId = ownerId;
        conversationData.brandId = brandId;
        conversationData.targetId = conversationId;
        // Both store writes pass false and are executed at once; the status update that follows is
        // keyed by conversationId and eventId.
        context.conversationStore.saveConversation(conversationData, false).execute();
        context.dataStore.updateConversationData(conversationData, false).execute();
        context.messageStore.updateMessageStatus(conversationId, eventId, MessageItemModel.Status.ERROR);
    }

    private boolean isConversationOwned() {
        // The store is queried twice. A missing record gives false before getOwnerId is reached,
        // and otherwise the owner must equal ownerId exactly.
        return context.conversationStore.getConversation(conversationId) != null &&
                context.conversationStore.getConversation(conversationId).getOwnerId().equals(ownerId);
    }

    @Override
    protected String buildMessage() {
        // Campaign info is read when the message is built, not when the request is constructed.
        com.evdedex.infra.a_2 campaignInfo = context.getCampaignInfo().get();
        Logger.debug(LOG_TAG, "getData: campaignInfo = " + campaignInfo);
        return new ConversationRequest(campaignId, priority, brandId, source, campaignInfo).build(getRequestId());
    }

    @Override
    protected String getName() {
        return LOG_TAG;
    }

    @Override
    protected ResponseHandler<app.messaging.subscribe.CreateConversationRequest.Response,
            CreateConversationRequest> getResponseHandler() {
        return new ResponseHandler<app.messaging.subscribe.CreateConversationRequest.Response, CreateConversationRequest>() {
            @Override
            public ResponseHandler adaptToType(String responseType) {
                // Falls back to this handler for any type that findHandler does not recognise.
                ResponseHandler handler = findHandler(responseType);
                return handler != null ? handler : this;
            }

            @Override
            protected ResponseHandler findHandler(final String type) {
                if (TextUtils.equals(type, "StringResponse")) {
                    return new ResponseHandler<StringResponse, CreateConversationRequest>() {

                        @Override
                        protected boolean isRequestDone(StringResponse response) {
                            Logger.info(LOG_TAG, "Received String response (" + response.code + ").");

                            // HTTP_BAD_REQUEST is 400. For example, 404 or 500 marks the message
                            // as error and ends the request. A 200 or 302 returns false and leaves
                            // the request open.
                            if (response.code >= HttpURLConnection.HTTP_BAD_REQUEST) {
                                Logger.error(LOG_TAG, "Bad response (" + response.code
                                        + ") for newConversationRequest, Changing all messages of this conversation to error state"
                                        + "\nString response: " + response);

                                markMessagesAsError();
                                return true;
                            }

                            return false;
                        }

                        @Override
                        protected StringResponse parseResponse(JSONObject json) throws JSONException {
                            return new StringResponse(json);
                        }

                        @Override
                        public String getExpectedType() {
                            return "StringResponse";
                        }
                    };
                }
                return super.findHandler(type);
            }

            @Override
            protected void onSocketClosed() {
                // Superclass cleanup runs before the ownership check. A conversation that is
                // missing or owned by someone else is left as it is.
                super.onSocketClosed();
                if (isConversationOwned()) {
                    Logger.error(LOG_TAG, getRequestId() + ": Request lost (socket closed) for " +
                            "newConversationRequest, Changing all messages of this conversation to " +
                            "error state");
                    markMessagesAsError();
                }
            }

            @Override
            protected boolean isRequestDone(app.messaging.subscribe.CreateConversationRequest.Response response) {
                // Only 2xx counts as success; any other code marks the messages as ERROR. Both
                // branches end the request.
                if (response.code >= HttpURLConnection.HTTP_OK && response.code < HttpURLConnection.HTTP_MULT_CHOICE) {
                    Logger.debug(LOG_TAG, "Succeeded, create conversation response code: " +
                            response.code);
                } else {
                    Logger.error(LOG_TAG, "Error, create conversation response code: " + response.code);
                    markMessagesAsError();
                }
                return true;
            }

            @Override
            protected app.messaging.subscribe.CreateConversationRequest.Response parseResponse(JSONObject json) throws
                    JSONException {
                return new app.messaging.subscribe.CreateConversationRequest.Response(json);
            }

            @Override
            public String getExpectedType() {
                return "cm.RequestConversationResponse";
            }
        };
    }

    /** The reply to a conversation request; its status code says whether it succeeded. */
    public static class Response extends BaseResponse2<Void> {
        public Response(JSONObject json) {
            super(json);
        }
    }
}
