/*
 * Closes the socket tied to this task's connection name and reports success once it is closed.
 * execute looks up the socket id and its current state. If the socket is connecting, open or
 * closing, it attaches a one-shot state listener and then disconnects, and the listener reports
 * success when the state reaches CLOSED or ERROR. Any other state counts as already closed and
 * succeeds at once.
 */
package subscriptions;

import app.conversation.CarouselItem;
import app.listener4.NoOpEventListener;
import app.log2.Logger;
import app.socket.SocketManager;
import app.socket.SocketState;

import messaging.flow.BrandController.AccountsController;

/**
 * Disconnects from the service connection.
 *
 */
public class CloseConnectionTask extends ConnectionTask {

    private AccountsController store;

    public CloseConnectionTask(AccountsController store) {
        this.store = store;
    }

    private void listenForSocketClose(final String socketId) {
        SocketManager.getInstance().addListener(socketId, new NoOpEventListener() {
            @Override
            public void onStateChanged(SocketState state) {
                Logger.info("CloseConnectionTask", "new socket state:" + state.name());

                switch (state) {
                    case ERROR:
                    case CLOSED:
                        // The listener removes itself before reporting, so a later state change
                        // cannot report success a second time.
                        SocketManager.getInstance().removeListener(socketId, this);
                        CarouselItem.endCloseConnection();
                        listener.onSuccess();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void execute() {
        Logger.debug("CloseConnectionTask", "Running close socket task...");

        CarouselItem.startCloseConnection();

        String socketId = store.getConnectionUrl(name);

        //get socket state
        SocketState socketState = SocketManager.getInstance().getState(socketId);
        Logger.info("CloseConnectionTask", "Current socket state: " + socketState);

        switch (socketState) {
            case CONNECTING:
            case CLOSING:
            case OPEN:
                // The listener is attached before disconnect so that a state change raised during
                // the call is not missed.
                listenForSocketClose(socketId);
                SocketManager.getInstance().disconnect(socketId);
                break;
            default:
                listener.onSuccess();
                break;
        }

    }

    @Override
    public String getName() {
        return "CloseConnectionTask";
    }
}
