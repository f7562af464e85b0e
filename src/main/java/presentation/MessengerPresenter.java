package presentation;

import androidx.fragment.app.Fragment;

import app.bank.data.ServiceError;

/**
 * The messenger screen's presenter (com.dralevan.MobileBanking.messenger.MessengerFragment holds it): the
 * fragment reports the conversation's state to it and it drives the fragment through View.
 */
public interface MessengerPresenter {
    void setAgentTyping(boolean typing);

    void setConnected(boolean connected);

    void confirmResolve();

    void handleTokenExpired();

    void onViewReady();

    void onViewDestroyed();

    /** The messenger fragment, as its presenter drives it. */
    interface View {
        void showChallenge(String userId);

        void hideChallenge();

        void setConversationActive(boolean active);

        void closeConversation();

        void onServiceError(ServiceError serviceError);

        void showChildFragment(Fragment childFragment);

        void styleEnterMessage();

        /** Shows the agent typing text; an empty text clears it. */
        void showTypingText(String text);

        /** Enables the message input while the conversation is connected. */
        void setInputEnabled(boolean enabled);
    }
}
