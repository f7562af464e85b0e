package app.messaging.subscribe;

import android.text.TextUtils;

import messaging.flow.BrandController;

import org.json.JSONException;
import org.json.JSONObject;

import app.conversation.AgentDetails;
import app.conversation.UserMessage;
import app.database2.AsyncResult;
import types.DialogState;
import app.socket.ResponseHandler;
import messaging.BaseRequest;
import messaging.UserProfileRequest;
import app.log2.Logger;

/**
 * Fetches a user profile, stores it, and for agents may push the agent details to the controller.
 */
public class GetUserProfileRequest extends BaseRequest<UserProfileRequest.Response, GetUserProfileRequest> {

    private static final String LOG_TAG = UserProfileRequest.class.getSimpleName();
    private final BrandController context;
    private final String brandId;
    /**
     * The conversation id starts empty and the constructor never sets it, so it stays empty
     * unless it is set some other way.
     */
    private String userId = "";
    private String conversationId = "";
    /**
     * Always true here, so the conversation agent update in the callback always runs.
     */
    private boolean shouldNotify = true;

    private com.evdedex.api.response.model.q_2.b_2 senderType;

    public GetUserProfileRequest(BrandController context, String brandId, String userId,
                                 com.evdedex.api.response.model.q_2.b_2 senderType) {
        super(context.urlBuilder.buildUrl(brandId));
        this.context = context;
        this.brandId = brandId;
        this.userId = userId;
        this.senderType = senderType;
    }

    /**
     * Build the JSON message (the API request) to send to the server.
     *
     * @return the API request that is understandable by the server.
     */
    @Override
    protected String buildMessage() {
        return new UserProfileRequest(userId).build(getRequestId());
    }

    /**
     * Get the name of the class, which is the tag to log with whenever we do log.
     *
     * @return the LOG_TAG member of the class.
     */
    @Override
    protected String getName() {
        return LOG_TAG;
    }

    /**
     * Get the response handler that takes the server response and parses it.
     *
     * @return the response handler which knows how to take the server response and parse it.
     */
    @Override
    protected ResponseHandler<UserProfileRequest.Response, GetUserProfileRequest>
    getResponseHandler() {
        return new ResponseHandler<UserProfileRequest.Response, GetUserProfileRequest>() {

            @Override
            protected boolean isRequestDone(UserProfileRequest.Response response) {
                // The sender type is stamped on the profile before it is wrapped and stored, so
                // the stored record carries it.
                response.getProfile().setSenderType(senderType);
                final UserMessage message = new UserMessage(response.getProfile());
                // The message id is set to the brand id, not the user id, before the store updates
                // the profile.
                message.setId(brandId);
                context.userStore.updateUserProfile(message);
                if (senderType == com.evdedex.api.response.model.q_2.b_2.AGENT) {
                    // The agent lookup is asynchronous, so the agent details are applied after
                    // this method has already returned true.
                    context.dataStore.fetchAgent(conversationId).setCallback(new AsyncResult.Callback<AgentDetails>() {
                        @Override
                        public void onResult(AgentDetails agent) {
                            // Agent details are applied only when the fetched agent matches this
                            // user and its dialog is OPEN. An agent of null would throw here.
                            if (TextUtils.equals(agent.getId(), userId) && agent.getState() == DialogState.OPEN) {
                                Logger.debug(LOG_TAG, "onResult: Calling agent details callback");
                                context.setAgentDetails(message, agent.getInfo());
                            }
                            Logger.debug(LOG_TAG, "got user details (" + userId + ") related to conversation: " + conversationId);
                            if (shouldNotify) {
                                context.messageStore.updateConversationAgent(brandId, conversationId);
                            }
                        }
                    }).execute();
                }
                return true;
            }

            /**
             * Parse the server response and return the specific instance of the server response.
             *
             * @param json the server response that should be parsed.
             * @return the specific instance of the server response.
             * @throws JSONException if any error occurs during parsing.
             */
            @Override
            protected UserProfileRequest.Response parseResponse(JSONObject json) throws JSONException {
                return new UserProfileRequest.Response(json);
            }

            /**
             * Get the expected server response type matching this request.
             *
             * @return the expected server reponse type matching this request.
             */
            @Override
            public String getExpectedType() {
                return "userprofile.GetUserProfileResponse";
            }
        };
    }

}
