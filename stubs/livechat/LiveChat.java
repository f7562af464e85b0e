// Stand-in for the outside live-chat SDK (no package serves it): its entry point, LiveChat.
package livechat;

import android.content.Context;

import androidx.fragment.app.Fragment;

import app.conversation.ConversationData;
import app.share.ShareItem;

import com.evdedex.infra.i_2;
import com.evdedex.infra.messaging_ui.fragment.ConversationFragment;

import conversation.ConversationListener;
import messaging.flow.ConversationInfo;
import messaging.flow.MessagingFacade;
import setup.StartParams;

/**
 * Stand-in for the live-chat SDK's entry point (start, user info, the conversation screen and the screen registered
 * for its events, "mark resolved"). No chat service is reached from this build: start starts the messaging
 * controller for the brand (the stand-in that keeps the conversation) and reports the start to the callback; the
 * registered screen hears that the conversation screen is connected, that a conversation started and that it was
 * resolved. No agent answers.
 */
public final class LiveChat {

    private static i_2 startParams;
    private static String brandId;
    private static String appId;
    private static String pushToken;
    private static ConversationListener listener;

    private LiveChat() {
    }

    public static void start(Context context, i_2 params) {
        startParams = params;
        MessagingFacade.getInstance().start(context, new ConversationInfo(params.a(), null, null, null), new StartParams());
        params.c().onSuccess();
    }

    public static void setUserInfo(String brand, String app, String token) {
        brandId = brand;
        appId = app;
        pushToken = token;
    }

    public static void setListener(ConversationListener conversationListener) {
        listener = conversationListener;
    }

    public static void registerFragment(ConversationListener fragment) {
        listener = fragment;
    }

    public static void unregisterFragment() {
        listener = null;
    }

    /** The conversation screen, for the host to show in its own. */
    public static Fragment getConversationFragment() {
        return new ConversationFragment();
    }

    /** The conversation screen is connected (the stand-in is the service itself). */
    public static void connected() {
        if (listener != null) {
            listener.onConnectionChanged(true);
        }
    }

    /** A first message started the conversation. */
    public static void conversationStarted(String conversationId) {
        if (listener != null) {
            listener.onConversationStarted(new ShareItem(conversationId));
        }
    }

    /** Marks the open conversation resolved; with no open conversation there is nothing to close. */
    public static void markResolved() {
        ConversationData closed = MessagingFacade.getInstance().getController().resolveConversation();
        if (closed != null && listener != null) {
            listener.onConversationClosed(new ShareItem(closed.conversationId));
        }
    }
}
