package app.conversation;

import android.text.TextUtils;

import com.evdedex.api.response.model.q_2;
import com.evdedex.infra.ICallback;
import com.evdedex.infra.utils.EncryptionVersion;

import app.chat.model.WelcomeMessage;
import messaging.flow.BrandController;
import chat.session.TtrType;
import app.database2.AsyncResult;
import app.log2.Logger;
import app.request2.AgentDetailsRequest;

/**
 * Handles conversation-level actions for one brand through BrandController: welcome messages, TTR
 * updates and participant profile lookups.
 */
public class ConversationController {

    private static final String TAG = "w";

    protected final BrandController dataManager;

    public ConversationController(BrandController dataManager) {
        this.dataManager = dataManager;
    }

    /**
     * Create conversation data structure and insert to db
     *
     * @param conversationId new conversation id
     * @param timestamp      timestamp of new conversation
     * @param eventText      text of new conversation
     * @return MessageItemModel
     */
    private MessageItemModel createWelcomeConversation(String conversationId, long timestamp, String eventText) {
        // The welcome dialog id is derived from the timestamp and the fixed -4 marker. For
        // example, timestamp 1000 gives "1000_-4".
        String dialogId = timestamp + "_-4";
        // insert new dummy conversation
        dataManager.conversations.createConversation(conversationId, "WELCOME_CONVERSATION_ID", timestamp);
        dataManager.dialogs.createDialog(conversationId, "WELCOME_CONVERSATION_ID",
                "KEY_WELCOME_DIALOG_ID", -4L, timestamp);

        //insert new welcome message
        MessageItemModel newMsg = new MessageItemModel("", //no sender id
                eventText,
                timestamp,
                "KEY_WELCOME_DIALOG_ID",
                dialogId,
                MessageItemModel.MessageType.BRAND,
                MessageItemModel.MessageState.RECEIVED,
                EncryptionVersion.NONE);
        // -4 matches the dialog marker above, tagging this message as the local welcome entry.
        newMsg.setServerSequence(-4);
        return newMsg;
    }

    /**
     * Adds the welcome message to the welcome conversation, or replaces it when the welcome flag is set
     *
     * @param conversationId Conversation id of the conversation to update with this welcome message
     * @param welcomeMessage Welcome message to send
     * @param isFlagged      Result of the welcome flag check
     */
    private void sendWelcomeMessage(String conversationId, String welcomeMessage, Boolean isFlagged) {
        long timestamp = System.currentTimeMillis();
        MessageItemModel newMsg = createWelcomeConversation(conversationId, timestamp, welcomeMessage);
        // If the flag is set, an existing welcome message is replaced instead of a second one
        // being added. A null flag unboxes and throws NullPointerException.
        if (!isFlagged) {
            dataManager.messages.addMessage(newMsg, true).execute();
        } else {
            dataManager.messages.replaceWelcomeMessage(newMsg).execute();
        }
    }

    /**
     * Send FirstTime Conversation message in case it is configured for FirstTime conversations.
     * Otherwise send a regular WelcomeMessage.
     *
     * @param welcomeMessage WelcomeMessage data structure from the account configuration
     * @param conversationId Current conversation id for this flow
     * @param doSend         Whether the message is to be sent
     */
    private void sendFirstTimeMessage(WelcomeMessage welcomeMessage,
                                      String conversationId,
                                      Boolean doSend) {
        // A null doSend throws on unboxing.
        if (doSend) {
            if (welcomeMessage.getMode() == WelcomeMessage.ConversationMode.FIRST_TIME_CONVERSATION) {
                //FirstTime messages is enabled:
                dataManager.messages.addFirstTimeMessage().execute();
            } else {
                //FirstTime messages are not in use in this account. We send a regularWelcomeMessage instead.
                long timestamp = System.currentTimeMillis();
                MessageItemModel newMsg = createWelcomeConversation(conversationId, timestamp, welcomeMessage.getText());
                dataManager.messages.addWelcomeMessage(newMsg).execute();
            }
        }
    }

    /**
     * Update TTR of the request of the given conversation
     *
     * @param conversationId   conversation id to update
     * @param ttrTypeFromEvent new TTR type
     */
    public long updateConversationTtr(String conversationId, TtrType ttrTypeFromEvent,
                                      long timestamp, long ttrMs, long nextTTRMs) {
        // The TTR update is tied to the request currently mapped to this conversation.
        long requestId = dataManager.requests.getRequestId(conversationId);
        return dataManager.conversations.updateTtr(conversationId, ttrTypeFromEvent, timestamp, ttrMs, nextTTRMs, requestId);
    }


    /**
     * Send data fetching request and store received user's personal data
     *
     * @param participants - a list of participants to request information for
     * @param userType     - the request's user type
     * @param conversationId       - the request's conversation id
     * @param updateUI     - indicates whether the broadcast should be delivered to the UI
     */
    public void sendToParticipants(String accountId, String brandId, final String[] participants,
                                   final q_2.b_2 userType, final String conversationId,
                                   final boolean updateUI, boolean forceUserUpdate) {
        sendToParticipantsWithCallback(accountId, brandId, participants, userType,
                conversationId, updateUI, forceUserUpdate, null);

    }

    /**
     * Send data fetching request and store received user's personal data
     *
     * @param participants - a list of participants to request information for
     * @param userType     - the request's user type
     * @param conversationId       - the request's conversation id
     * @param updateUI     - indicates whether the broadcast should be delivered to the UI
     */
    public void sendToParticipantsWithCallback(String accountId, String brandId, final String[] participants,
                                               final q_2.b_2 userType, final String conversationId,
                                               final boolean updateUI, final boolean forceUserUpdate,
                                               ICallback<UserProfile, Exception> callback) {
        // Each participant is looked up and resolved on its own, so the callback can fire once per
        // participant. Empty ids are skipped, and a null array throws.
        for (final String agentId : participants) {
            if (!TextUtils.isEmpty(agentId)) {
                dataManager.users.loadUserByOriginatorId(agentId).setResultListener(new AsyncResult.ResultCallback<UserProfile>() {
                    @Override
                    public void onResult(UserProfile result) {
                        // An unknown participant is stored first as an empty placeholder so later
                        // lookups find a row, and then its details are requested.
                        if (result == null) {
                            // Need to resolve agent first time in this conversation
                            UserProfile agent = new UserProfile("", "", userType);
                            agent.setOriginatorId(agentId);
                            dataManager.users.updateUserProfile(agent);
                            Logger.info(TAG, "First time bringing information for another participant that joined conversation " + conversationId);
                            sendUpdateUserRequest(accountId, brandId, agentId, conversationId, updateUI,
                                    callback);
                        } else if (result.needsUpdate() || forceUserUpdate) {
                            sendUpdateUserRequest(accountId, brandId, agentId, conversationId, updateUI,
                                    callback);
                        } else {
                            if (callback != null) {
                                callback.onSuccess(result);
                            }
                        }
                    }
                }).execute();
            }
        }
    }

    private void sendUpdateUserRequest(String accountId, String brandId, String agentId,
                                       String conversationId, boolean updateUI,
                                       ICallback<UserProfile, Exception> callback) {
        // The else branch cannot be reached from sendToParticipantsWithCallback, which already
        // filters out empty ids.
        if (!TextUtils.isEmpty(agentId)) {
            // Get participant details request
            new AgentDetailsRequest(dataManager, accountId, agentId, conversationId, updateUI).setCallback(callback).execute();
        } else {
            //missing required data
            if (TextUtils.isEmpty(conversationId)) {
                Logger.debug(TAG, "sendUpdateUserRequest: no dialog id");
                return;
            }

            dataManager.conversations.loadConversation(conversationId).setResultListener(new AsyncResult.ResultCallback<ConversationInfo>() {
                @Override
                public void onResult(ConversationInfo conversationInfo) {
                    Logger.debug(TAG, "onResult: Calling agent details callback with null agent");
                    // A null conversationInfo throws here, since isOpen is called on it unchecked.
                    dataManager.onAgentDetailsChanged(null, conversationInfo.isOpen());
                }
            }).execute();

        }
    }

    /**
     * Resets the state of all conversations for the brand. The method name refers to dialogs, but
     * it calls the conversation reset.
     */
    public static void resetDialogState(final BrandController dataManager, String brandId) {
        dataManager.conversations.resetConversationState(brandId);
    }

    /**
     * Checks the welcome flag and then sends the welcome message to the given conversation.
     *
     * @param welcomeText    Welcome message to send
     * @param conversationId The conversation ID we are going to update with this message
     */
    public void sendWelcomeIfNeeded(String conversationId, final String welcomeText) {

        // Check if had been flagged for welcome message
        dataManager.messages.isWelcomeFlagged().setResultListener(new AsyncResult.ResultCallback<Boolean>() {
            @Override
            public void onResult(Boolean result) {
                sendWelcomeMessage(conversationId, welcomeText, result);
            }
        }).execute();
    }

    /**
     * update current ttr type
     *
     * @param ttrTypeFromServer - ttr type
     * @param timestampFromDs   - effective TTR
     */
    public void updateTtrType(TtrType ttrTypeFromServer, long timestampFromDs, long ttr, String conversationId) {
        Logger.debug(TAG, "update TTR type to - " + ttrTypeFromServer + ". EffectiveTTR = " + timestampFromDs);
        long requestId = dataManager.requests.getRequestId(conversationId);
        dataManager.conversations.updateTtrType(conversationId, ttrTypeFromServer, timestampFromDs, ttr, requestId);
    }

    /**
     * Checks the welcome flag and then sends either the first-time message or a regular welcome message,
     * depending on the mode of the configured welcome message.
     *
     * @param welcomeMessage WelcomeMessage data structure which comes from the account configuration
     * @param conversationId conversation id to start this FirstTimeConversation in.
     */
    public void sendConversationMessage(String conversationId, final WelcomeMessage welcomeMessage) {
        dataManager.messages.isWelcomeFlagged().setResultListener(new AsyncResult.ResultCallback<Boolean>() {
            @Override
            public void onResult(Boolean result) {
                sendFirstTimeMessage(welcomeMessage, conversationId, result);
            }
        }).execute();
    }
}
