// Stand-in for the messaging SDK's controller (an outside SDK no package serves): it keeps the
// state the app reads (active after init/start, the registered listener) and talks to no server.
package messaging.flow;

import android.content.Context;

import setup.InitParams;
import setup.ResponseListener;
import setup.StartParams;

public class BrandController {
    private boolean active;
    private ResponseListener responseListener;
    /** The socket of each conversation; the stand-in opens none, so none is connected. */
    public final Connection connection = new Connection();
    /** The conversations held; the stand-in holds none. */
    public final Conversations conversations = new Conversations();

    public static class Connection {
        public boolean isConnected(String conversationId) {
            return false;
        }
    }

    public static class Conversations {
        public boolean hasActiveConversation(String conversationId) {
            return false;
        }
    }

    /** Urgency and end requests go to the server over the socket: with none, each reports NO_NETWORK. */
    public ConversationState dismissUrgent(String brandId, String brandNumber) {
        return connection.isConnected(brandNumber) ? null : ConversationState.NO_NETWORK;
    }

    public ConversationState markAsUrgent(String brandId, String brandNumber) {
        return connection.isConnected(brandNumber) ? null : ConversationState.NO_NETWORK;
    }

    public ConversationState endConversation(String brandId) {
        return connection.isConnected(brandId) ? null : ConversationState.NO_NETWORK;
    }

    public void init(Context context, ConversationInfo info, InitParams params) {
        active = true;
    }

    public void start(Context context, ConversationInfo info, StartParams params) {
        active = true;
    }

    public boolean isActive() {
        return active;
    }

    public void register(ResponseListener listener) {
        responseListener = listener;
    }

    public void release() {
        active = false;
        responseListener = null;
    }
}
