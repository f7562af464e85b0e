/*
 * Callback for messages delivered by a looper, with a no-op default that discards them.
 */
package app.util;

import android.os.Message;

public interface MessageHandler {

    void handleMessage(Message msg);

    public class NoOpMessageHandler implements MessageHandler {

        @Override
        public void handleMessage(Message msg) {}
    }
}
