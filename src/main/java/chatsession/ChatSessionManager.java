package chatsession;

import androidx.fragment.app.Fragment;

import com.dralevan.lib_ally_bank_user.customer.model.CustomerInfo;
import com.evdedex.infra.ICallback;

/**
 * The messenger chat session as the chat presenter drives it: opening a conversation (in place or
 * as a new chat fragment), starting and ending the session for the signed-in customer, and asking
 * whether an agent is available.
 */
public interface ChatSessionManager {

    /** Reports whether an agent is available to chat. */
    void fetchAgentStatus(ICallback<Boolean, Exception> callback);

    /** A new chat fragment showing the given conversation. */
    Fragment createChatFragment(String conversationId);

    /** Opens the given conversation in the chat already shown. */
    void openConversation(String conversationId);

    /** Starts the chat session for the customer (null when no customer is signed in). */
    void startSession(CustomerInfo customerInfo);

    void endSession();
}
