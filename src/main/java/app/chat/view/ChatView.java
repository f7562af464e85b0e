package app.chat.view;

import androidx.fragment.app.Fragment;

import app.loading.BasePresenter;
import app.loading.BaseView;

/**
 * Presenter-side chat contract; the UI talks to it, and it reports back through ChatViewCallbacks.
 */
public interface ChatView extends BasePresenter {

    void onTypingChanged(boolean typing);

    void showEmptyState();

    void retryLoad();

    void loadInitial();

    /**
     * Shows or clears the agent typing text.
     *
     * @param agentTyping true if agent is typing
     */
    void setAgentTyping(boolean agentTyping);

    /**
     * Implemented by the chat UI; the presenter drives all visible state through these calls.
     */
    interface ChatViewCallbacks extends BaseView {
        void showNoConnection();

        void hideRetryView();

        void showRetryButton();

        void showFragment(Fragment fragment);

        void setAvailable(boolean available);

        void showTypingText(String text);
    }
}
