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
