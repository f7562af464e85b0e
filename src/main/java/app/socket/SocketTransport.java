package app.socket;

import app.chat.model.MessageExtras;

/**
 * The transport is the layer in charge of sending/receiving bytes and notifying the layer above.
 * It must notify the callbacks for a higher level abstraction to take action
 */
public interface SocketTransport {

    /**
     * May throw IllegalArgumentException when the id is not a valid URL.
     */
    void connect(MessageExtras extras);

    void disconnect();

    /**
     * Only called while the state is OPEN.
     */
    void send(String message);

}
