// Stand-in for the outside live-chat SDK (no package serves it): its entry point, LiveChat.
package livechat;

import android.content.Context;

import com.evdedex.infra.i_2;

import conversation.ConversationListener;

/**
 * Stand-in for the live-chat SDK's entry point (start, user info, the registered conversation
 * screen, "mark resolved"). No chat service is reached from this build: start only keeps the start
 * parameters and reports the start to the callback; no conversation events are ever sent.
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

    /** Marks the open conversation resolved; with no open conversation there is nothing to close. */
    public static void markResolved() {
    }
}
