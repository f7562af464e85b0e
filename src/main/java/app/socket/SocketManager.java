/*
 * Keeps one SocketHandler per socket URL, created on first use, and one ResponseRouter shared by
 * all of them. send registers the request's response handler under its createdAt, then finds the
 * handler for the request's URL and queues the payload; connect uses the MessageExtras id as that
 * same key, so a request's URL must equal the id it connected with to reach that socket. The map
 * is guarded by lock, and shutdown kills every socket, empties the router and drops the singleton
 * so the next getInstance builds a fresh manager.
 */
package app.socket;

import android.text.TextUtils;

import app.chat.model.MessageExtras;
import app.log2.Logger;
import app.socket.listener.SocketStateListener;

import java.util.HashMap;
import java.util.Map;

/**
 * This class will be responsible for managing socket handler instances
 */
public class SocketManager {
    private static final String TAG = "k";
    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile SocketManager instance;
    private final Object lock = new Object();
    private final ResponseRouter responseRouter = new ResponseRouter();
    /**
     * Keyed by socket URL; access is guarded by lock.
     */
    private Map<String, SocketHandler> handlers = new HashMap<>();

    private SocketManager() {

    }

    public static SocketManager getInstance() {
        if (instance == null) {
            synchronized (SocketManager.class) {
                if (instance == null) {
                    instance = new SocketManager();
                }
            }
        }

        return instance;
    }

    /**
     * The handler is put in the router before the payload is queued, so a reply can find it.
     * Requests with equal createdAt share one key and the later registration replaces the earlier;
     * a null request or empty URL yields null and nothing is sent.
     */
    private SocketHandler getSocketHandler(final Request2 request) {
        if (request == null) {
            Logger.error(TAG, "can't get SocketHandler with null request");
            return null;
        }
        Logger.debug(TAG, "getSocketHandler req id " + request.getCreatedAt());
        final ResponseHandler responseHandler = request.getResponseHandler();

        if (null != responseHandler && !TextUtils.isEmpty(request.getUrl())) {
            Logger.debug(TAG, "getResponseHandler for request " + request.getCreatedAt() +
                    " is not null");
            responseHandler.setRequest(request);
            // A request with an empty URL does not register its handler, since no send happens.
            responseRouter.registerResponse(request.getCreatedAt(), responseHandler);
        }

        final String socketKey = request.getUrl();
        return getOrCreateHandler(socketKey);
    }

    /**
     * Creating under lock means concurrent callers for one URL get the same instance; an empty key
     * returns null.
     */
    private SocketHandler getOrCreateHandler(String key) {
        if (TextUtils.isEmpty(key)) {
            Logger.error(TAG, "Can't obtain socket! url is empty");
            return null;
        }

        synchronized (lock) {
            SocketHandler handler = handlers.get(key);
            if (handler == null) {
                handler = new SocketHandler(responseRouter);
                handlers.put(key, handler);
            }

            return handler;
        }
    }

    /**
     * The extras id is both the map key here and the URL WebSocketTransport opens.
     */
    public void connect(MessageExtras extras) {
        if (TextUtils.isEmpty(extras.getId())) {
            Logger.error(TAG, "Can't connect to empty url");
            return;
        }
        Logger.info(TAG, "connecting to socket");
        SocketHandler h = getOrCreateHandler(extras.getId());
        h.connect(extras);
    }

    public void disconnect(String socketKey) {
        Logger.debug(TAG, "disconnect " + socketKey);
        synchronized (lock) {
            final SocketHandler handler = handlers.get(socketKey);
            if (handler == null) {
                return;
            }
            handler.disconnect();
        }
    }


    public void setHandlerFactory(HandlerFactory factory) {
        this.responseRouter.setHandlerFactory(factory);
    }

    /**
     * Unlike removeListener, this creates the handler when missing, so a listener can be attached
     * before connect.
     */
    public void addListener(String socketKey, SocketStateListener listener) {

        final SocketHandler handler = getOrCreateHandler(socketKey);
        if (handler != null) {
            handler.getStateManager().addListener(listener);
        }
    }

    public void send(Request2 req) {
        final SocketHandler h = getSocketHandler(req);
        if (h != null) {
            Logger.info(TAG, "Sending request " + req.getRequestName());
            h.send(req.getPayload());
        }
    }

    /**
     * synchronized is reentrant, so killSocket takes lock again inside this loop; killSocket
     * leaves handlers in the map and the clear below removes them. Clearing the router then calls
     * onSocketClosed on every handler still pending.
     */
    public void shutdown() {
        Logger.info(TAG, "Shutting down all");
        synchronized (lock) {
            for (String key : handlers.keySet()) {
                killSocket(key);
            }
            handlers.clear();
        }
        responseRouter.clear();
        instance = null;
    }

    /**
     * Closes the socket and stops the associated handler instance.
     *
     * @param socketKey url of the socket
     */
    public void killSocket(String socketKey) {
        Logger.info(TAG, "kill socket");

        synchronized (lock) {
            final SocketHandler handler = handlers.get(socketKey);
            if (handler == null) {
                return;
            }
            // The disconnect is queued before stop, but stop removes all queued callbacks, so it
            // may never run; SocketHandler.dispose disconnects the transport itself.
            handler.disconnect();
            handler.stop();
        }
    }

    /**
     * The lookup is locked but the listener call is made outside it, so SocketStateManager's lock
     * is not taken while this one is held.
     */
    public void removeListener(String socketKey, SocketStateListener listener) {
        SocketHandler handler;
        synchronized (lock) {
            handler = handlers.get(socketKey);

        }
        if (handler != null) {
            handler.getStateManager().removeListener(listener);
        }
    }

    /**
     * An unknown key and a handler already disposed by stop both report INIT.
     */
    public SocketState getState(String socketKey) {
        synchronized (lock) {
            final SocketHandler handler = handlers.get(socketKey);
            if (handler == null) {
                return SocketState.INIT;
            }
            SocketStateManager manager = handler.getStateManager();
            return manager == null ? SocketState.INIT : manager.getState();
        }
    }
}
