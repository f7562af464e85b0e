/*
 * Drives a chat screen: it reads the stored access token, opens a conversation with it through
 * ChatSessionManager, starts a session with the current customer info and then asks whether an
 * agent is available, passing each result to the ChatViewCallbacks view. loadInitial opens the
 * conversation in place, while retryLoad first ends the session and shows progress, then shows it
 * as a new chat fragment. Failures hide the progress bar and show either the service's own error
 * or a generic apology error.
 */
package app.chat.view;

import android.content.res.Resources;

import com.dralevan.MobileBanking.R;
import com.evdedex.infra.ICallback;

import app.account.support.Logger;
import app.bank.data.ServiceError;
import app.bank.data.ServiceException;
import app.customer.data.CustomerSession;
import chatsession.ChatSessionManager;
import session2.SessionStore;

public class ChatPresenter implements ChatView {

    private final ChatViewCallbacks view;
    private final ChatSessionManager sessionManager;
    private final SessionStore settings;
    private final Resources resources;
    private final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

    public ChatPresenter(Resources resources, ChatViewCallbacks view, ChatSessionManager sessionManager,
                         SessionStore settings) {
        this.resources = resources;
        this.view = view;
        this.sessionManager = sessionManager;
        this.settings = settings;
    }

    /**
     * Errors are only logged, so setAvailable is not called and the view's availability display is
     * left unchanged.
     */
    private void loadAgentStatus() {
        sessionManager.fetchAgentStatus(new ICallback<Boolean, Exception>() {
            @Override
            public void onSuccess(Boolean available) {
                view.setAvailable(available);
            }

            @Override
            public void onError(Exception e) {
                Logger.d(this, e);
            }
        });
    }

    /**
     * With no stored access token no conversation can be opened, so a plain Throwable goes to
     * handleError, which shows the apology error.
     */
    private void loadConversation(boolean addToBackstack) {
        if (settings.getAccessToken() != null) {
            showConversation(settings.getAccessToken(), addToBackstack);
        } else {
            handleError(new Throwable());
        }
    }

    /**
     * Progress is hidden first so an error never appears under a spinner. Only a ServiceException
     * carries its own error to show; any other throwable falls back to the apology error.
     */
    private void handleError(Throwable t) {
        view.hideProgressBar();

        if (t instanceof ServiceException) {
            view.showError(((ServiceException) t).getError());
        } else {
            view.showError(ServiceError.apologyError());
        }
    }

    /**
     * addToBackstack true builds a chat fragment for the view to show, false has the session
     * manager open the conversation directly. Both paths then start a session and refresh agent
     * availability.
     */
    private void showConversation(String conversationId, boolean addToBackstack) {
        view.hideProgressBar();

        if (addToBackstack) {
            view.showFragment(sessionManager.createChatFragment(conversationId));
        } else {
            sessionManager.openConversation(conversationId);
        }
        sessionManager.startSession(CustomerSession.INSTANCE.getCustomerInfo());
        loadAgentStatus();
    }

    /**
     * Typing restarts the session and rechecks availability. In every case the retry button is
     * shown and the retry view hidden.
     */
    @Override
    public void onTypingChanged(boolean typing) {
        if (typing) {
            sessionManager.startSession(CustomerSession.INSTANCE.getCustomerInfo());
            loadAgentStatus();
        }
        view.showRetryButton();
        view.hideRetryView();
    }

    @Override
    public void showEmptyState() {
        view.showNoConnection();
    }

    @Override
    public void retryLoad() {
        sessionManager.endSession();
        view.showProgressBar();
        loadConversation(true);
    }

    /**
     * Disposes the composite and ends the session; in RxJava a disposed CompositeDisposable also
     * disposes anything added to it afterwards.
     */
    @Override
    public void retry() {
        disposables.dispose();
        sessionManager.endSession();
    }

    @Override
    public void loadInitial() {
        loadConversation(false);
    }

    /**
     * Shows the localized typing text while the agent types, otherwise clears it with an empty
     * string.
     */
    @Override
    public void setAgentTyping(boolean agentTyping) {
        if (agentTyping) {
            view.showTypingText(resources.getString(R.string.agent_is_typing));
        } else {
            view.showTypingText("");
        }
    }
}
