package screens;

import android.content.res.Resources;

import app.bank.data.ServiceError;
import com.dralevan.MobileBanking.R;
import helpers.Helper;
import livechat.LiveChat;
import session2.SessionStore;

/**
 * The messenger screen over its host, with the resources, helper and session it is built with.
 */
public class ScreenImpl implements Screen {
    private final Resources resources;
    private final Host host;
    private final Helper helper;
    private final SessionStore sessionStore;

    public ScreenImpl(Resources resources, Host host, Helper helper, SessionStore sessionStore) {
        this.resources = resources;
        this.host = host;
        this.helper = helper;
        this.sessionStore = sessionStore;
    }

    @Override
    public void setAgentTyping(boolean typing) {
        // An empty string clears the typing text.
        host.showTypingText(typing ? resources.getString(R.string.agent_is_typing) : "");
    }

    @Override
    public void setConnected(boolean connected) {
        host.setInputEnabled(connected);
    }

    @Override
    public void confirmResolve() {
        LiveChat.markResolved();
    }

    @Override
    public void handleTokenExpired() {
        // The session-timeout error ("1000") takes the host's expired-session path: its dialog logs out.
        host.onServiceError(ServiceError.sessionTimeoutError());
    }

    @Override
    public void onViewReady() {
        // The chat's conversation screen goes in the host's container.
        host.showChildFragment(LiveChat.getConversationFragment());
        host.styleEnterMessage();
    }

    @Override
    public void onViewDestroyed() {
        // No typing text outlives the messenger view.
        host.showTypingText("");
    }
}
