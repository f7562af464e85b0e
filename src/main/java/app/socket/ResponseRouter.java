package app.socket;

import app.log2.Logger;

import java.util.Arrays;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Holds responses map and delegates request responses to the correct handler
 */
public class ResponseRouter {

    /**
     * Class names are kept as literal strings for lookups later on.
     */
    private final static String TAG = "h";

    /**
     * Keys are request createdAt values; messages carrying those ids are matched by this map.
     */
    private ConcurrentHashMap<String, Class<? extends ResponseHandler>>
            handlerTypes = new ConcurrentHashMap<>();
    /**
     * Associates request with the current response expected to be received.
     * Key = createdAt of the request
     */
    private ConcurrentHashMap<Long, ResponseHandler> pendingResponses =
            new ConcurrentHashMap<>();

    private HandlerFactory handlerFactory = null;

    /**
     * Messages with no pending request fall back to the factory, or are dropped when none is set.
     */
    private ResponseHandler findGeneralHandler(String type) {
        if (handlerFactory == null) {
            return null;
        }
        return handlerFactory.getHandler(type);
    }

    /**
     * Try to find if it is an expected response.
     * If not found, it is treated as a general message.
     *
     * @param msgType   message type
     * @param createdAt reqId of the received message
     * @return the matching response handler or null
     */
    public ResponseHandler findResponseHandler(String msgType, long createdAt) {
        // A reqId of -1 (absent in the message) normally misses here and falls through to the
        // general handler.
        ResponseHandler handler = pendingResponses.get(createdAt);
        if (handler == null) {
            Logger.debug("FLOW_RESPONSES_" + TAG, "Getting general response for message type :" + msgType);
            return findGeneralHandler(msgType);
        } else {
            Logger.debug("FLOW_RESPONSES_" + TAG, "Found response in map :" + msgType
                    + " requestId = " + createdAt);
            return handler;
        }
    }

    /**
     * Removes the handler once isRequestDone returns true; later replies with that id go to the
     * general path.
     */
    public void onRequestHandled(long requestReqId) {
        if (pendingResponses.containsKey(requestReqId)) {
            pendingResponses.remove(requestReqId);
            Logger.debug(TAG, "onRequestHandled: " + requestReqId + ", removing it from map. "
                    + "map = " + Arrays.toString(pendingResponses.keySet().toArray()));
        } else {
            Logger.warn(TAG, "onRequestHandled NOT IN MAP! " + requestReqId + ", "
                    + "map = " + Arrays.toString(pendingResponses.keySet().toArray()));
        }
    }

    /**
     * If we know socket is closed, we need to notify every waiting handler and forget them
     */
    public void onSocketClosed() {
        // This router is shared by every socket, so closing one socket notifies and drops pending
        // handlers for all of them.
        Logger.debug(TAG, "onSocketClosed: sending event to all waiting requests. map = " + Arrays.toString(pendingResponses.keySet().toArray()));
        for (ResponseHandler cb : pendingResponses.values()) {
            cb.onSocketClosed();
        }
        pendingResponses.clear();
    }

    public void setHandlerFactory(HandlerFactory factory) {
        this.handlerFactory = factory;
    }

    /**
     * Replacing an existing key drops the earlier handler without notifying it.
     */
    public void registerResponse(long reqId, ResponseHandler response) {
        if (pendingResponses.containsKey(reqId)) {
            pendingResponses.remove(reqId);
        }
        pendingResponses.put(reqId, response);
    }

    public void clear() {
        // Notifies waiting handlers before forgetting them, so the clear below only matters for
        // entries added during the notification loop.
        onSocketClosed();
        pendingResponses.clear();
        handlerTypes.clear();
    }
}
