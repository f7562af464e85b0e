/*
 * Drives one socket connection on two worker threads: connect, disconnect and send run in order on
 * the request queue, while text from the transport is moved to the response queue, parsed and
 * routed to the matching ResponseHandler through the shared ResponseRouter. Transport state
 * changes go into SocketStateManager, which notifies listeners; CLOSING arms a 5-second forced
 * close and CLOSED tells the router to drop its pending handlers. After stop, dispose nulls the
 * queues, manager and transport, and the callbacks copy those fields into locals first so late
 * transport events return early.
 */
package app.socket;

import android.text.TextUtils;

import app.chat.model.MessageExtras;
import app.log2.Logger;
import app.util.LooperThread;

import org.json.JSONException;
import org.json.JSONObject;

public class SocketHandler implements SocketCallbacks {
    private static final String TAG = "j";

    private SocketTransport transport;

    /**
     * requestQueue runs outgoing work (connect, send, disconnect, the CLOSING timeout and
     * dispose); responseQueue runs message parsing and close handling, so neither runs on the
     * transport's callback thread.
     */
    private LooperThread requestQueue, responseQueue;

    /**
     * Forces the socket closed if it stays in CLOSING for too long
     */
    private Runnable pendingTimeout = null;

    private ResponseRouter responseRouter;

    private SocketStateManager stateManager;

    public SocketHandler(ResponseRouter responseRouter) {
        requestQueue = new LooperThread(TAG + "_Requests");
        responseQueue = new LooperThread(TAG + "_Responses");
        stateManager = new SocketStateManager();
        this.responseRouter = responseRouter;
    }

    /**
     * Disconnects the transport, if any, and releases both queues, whether or not connect ran.
     */
    private void dispose() {
        Logger.info(TAG, "dispose " + TAG);
        // The requestQueue null check makes the body run at most once; a later call finds the
        // fields already cleared.
        if (null != requestQueue) {
            if (null != transport) {
                transport.disconnect();
            }
            stateManager.dispose();
            requestQueue.dispose();
            responseQueue.dispose();
            requestQueue = null;
            responseQueue = null;
            stateManager = null;
            transport = null;
        }
    }

    private void openConnection(MessageExtras extras) {
        Logger.debug(TAG, "openConnection");
        // A new transport is built on every open; its constructor reports INIT back through
        // onStateChanged before connect moves it to CONNECTING.
        transport = new WebSocketTransport(this);
        try {
            transport.connect(extras);
        } catch (IllegalArgumentException e) {
            Logger.errorWithThrowable(TAG, "Error: ", e);
            stateManager.setState(SocketState.ERROR);
        }
    }

    @Override
    public void onDisconnected(String reason, int code) {
        SocketStateManager manager = stateManager;
        if (null == manager) {
            return;
        }
        manager.notifyDisconnected(reason, code);
    }

    @Override
    public void onStateChanged(SocketState newState) {
        Logger.debug(TAG, "onStateChanged newState " + newState.name());
        SocketStateManager manager = stateManager;
        LooperThread requests = requestQueue, responses = responseQueue;
        if (null == manager || null == requests || null == responses) {
            return;
        }
        // The manager is updated before the switch, so listeners already see CLOSING or CLOSED
        // when the timeout is armed or the close is queued.
        manager.setState(newState);
        switch (newState) {
            case CLOSING:
                // If the close never completes, this forces CLOSED after 5000 ms; if CLOSED
                // arrives first, removeCallbacks below or the state check keeps it from acting.
                pendingTimeout = new Runnable() {
                    @Override
                    public void run() {
                        if (stateManager.getState() == SocketState.CLOSING) {
                            Logger.debug(TAG, "onStateChanged timeout expired on state CLOSING. force closing socket. ");
                            handleClosed();
                        }
                    }
                };
                requests.postDelayed(pendingTimeout, 5000);
                break;
            case CLOSED:
                Runnable timeoutTask = pendingTimeout;
                if (null != timeoutTask) {
                    requests.removeCallbacks(timeoutTask);
                    pendingTimeout = null;
                }
                // Close handling goes to the response queue, the same queue that processes
                // messages, so it is ordered with message processing instead of racing it;
                // setState(CLOSED) inside handleClosed is then a no-op because the state was set
                // above.
                responses.post(new Runnable() {
                    @Override
                    public void run() {
                        handleClosed();
                    }
                });
                break;
        }
    }

    /**
     * Reached from the CLOSED event or the CLOSING timeout, and only the timeout path actually
     * changes the state here. SocketManager gives every handler the same router, so every pending
     * handler it holds, for any URL, gets onSocketClosed and is dropped.
     */
    private void handleClosed() {
        SocketStateManager manager = stateManager;
        if (null != manager) {
            manager.setState(SocketState.CLOSED);
        }
        responseRouter.onSocketClosed();
    }

    @Override
    public void onMessage(final String text) {
        Logger.debug(TAG, "---------------------onMessage---------------------");
        Logger.debug(TAG, "text " + text);
        //this is the socket thread. Better to move the processing to another thread and do not miss any message
        LooperThread responses = responseQueue;
        if (null == responses) {
            return;
        }
        responses.post(new Runnable() {
            @Override
            public void run() {
                processMessage();
            }

            private void processMessage() {
                JSONObject jsonObject = null;
                String messageType;
                long reqId;
                try {
                    jsonObject = new JSONObject(text);
                } catch (JSONException e) {
                    Logger.errorWithThrowable(TAG, "Error converting response to json object! should never happened!", e);
                }
                if (null == jsonObject) {
                    return;
                }
                // A message without type falls back to AbstractResponse and one without reqId gets
                // -1; when no pending handler is keyed by that reqId, the router looks up a
                // general handler from the HandlerFactory by type.
                messageType = jsonObject.optString("type", "AbstractResponse");
                // Read as a long, since keys are createdAt longs.
                reqId = jsonObject.optLong("reqId", -1);
                final ResponseHandler handler = responseRouter.findResponseHandler(messageType, reqId);

                String expectedTypeOfMsg = expectedTypeOf(handler);
                Logger.debug("FLOW_RESPONSES_", "extractExpectedParsingType expectedType = " + expectedTypeOfMsg
                        + " received messageType = " + messageType);
                //this will be null if the type is not expected for this expected parsing type
                ResponseHandler expectedResponseHandler = null;
                // Example: a pending handler expecting "login" receives type "error"; the types
                // differ, so adaptToType("error") chooses the handler, which by default is the
                // same one. A null result leaves the message unhandled.
                if (null != handler) {
                    if (TextUtils.equals(messageType, expectedTypeOfMsg)) {
                        expectedResponseHandler = handler;
                    } else {
                        expectedResponseHandler = handler.adaptToType(messageType);
                    }
                }

                Object parsedResponse = null;
                // Unmatched messages are only logged; no request callback runs and any pending
                // router entry stays.
                if (expectedResponseHandler == null) {
                    Logger.debug(TAG, "Lost response:" + messageType + "(" + reqId + ")");
                    Logger.info(TAG, "Got response = " + messageType + ", no response handler");
                } else {
                    try {
                        Logger.info(TAG, "Got response = " + messageType + (expectedResponseHandler.getRequest() != null ? " for request " + expectedResponseHandler.getRequest().getRequestName() : ""));

                        // Any exception, not only JSONException, is caught so one bad message
                        // cannot stop the response queue; it is then treated like a null parse.
                        parsedResponse = expectedResponseHandler.parseResponse(jsonObject);
                    } catch (Exception e) {
                        Logger.errorWithThrowable(TAG, "Error parsing response!", e);
                    }

                    // A failed parse notifies the request's callbacks but does not remove its
                    // router entry; only handleResponse removes entries.
                    if (null == parsedResponse) {
                        expectedResponseHandler.onParseFailed();
                        Request2 request = expectedResponseHandler.getRequest();
                        if (null != request) {
                            request.notifyFailure();
                        }
                    } else {
                        handleResponse(expectedResponseHandler, parsedResponse);
                    }
                }
            }

            private String expectedTypeOf(ResponseHandler handler) {
                return null == handler ? null : handler.getExpectedType();
            }
        });
    }

    /**
     * Callbacks get onSuccess for every parsed message, then isRequestDone decides whether the
     * request ends. Multi-phase handlers return false for housekeeping replies, so their entry
     * keyed by createdAt keeps matching later messages with the same reqId. A handler with no
     * request is never unregistered here.
     */
    private void handleResponse(ResponseHandler handler, Object response) {
        Request2 request = handler.getRequest();
        if (null != request) {
            request.notifySuccess(response);
        }

        boolean handlerTerminated = handler.isRequestDone(response);
        if (null != request && handlerTerminated) {
            responseRouter.onRequestHandled(request.getCreatedAt());
        }

    }

    void connect(final MessageExtras extras) {
        requestQueue.post(new Runnable() {
            @Override
            public void run() {
                handleConnect(extras);
            }
        });
    }

    /**
     * Only INIT, CLOSED and ERROR open a new connection; OPEN turns connect into a disconnect
     * instead of a reconnect, and CONNECTING or CLOSING do nothing.
     */
    private void handleConnect(MessageExtras extras) {
        //are we in a good state?
        final SocketState state = stateManager.getState();
        Logger.debug(TAG, "handleConnect with state " + state + ". ");
        switch (state) {
            case INIT:
            case CLOSED:
            case ERROR:
                openConnection(extras);
                break;
            case OPEN:
                disconnect();
                break;

        }
    }

    void disconnect() {

        Logger.debug(TAG, "disconnect");
        // Running on the request queue keeps it ordered after earlier sends; transport.disconnect
        // reports CLOSING, which arms the forced-close timeout.
        requestQueue.post(new Runnable() {
            @Override
            public void run() {
                if (transport != null) {
                    transport.disconnect();
                }
            }
        });
    }

    /**
     * Clearing both queues first discards queued sends, messages, disconnects and any pending
     * CLOSING timeout before dispose runs; dispose disconnects the transport itself.
     */
    public void stop() {
        requestQueue.removeAllCallbacks();
        responseQueue.removeAllCallbacks();

        requestQueue.post(() -> dispose());
    }

    /**
     * Returns null once dispose has run; SocketManager.getState checks for that.
     */
    SocketStateManager getStateManager() {
        return stateManager;
    }

    public void send(String text) {
        requestQueue.post(new SendTask(text));
    }

    private class SendTask implements Runnable {
        private final String msg;

        public SendTask(String message) {
            msg = message;
        }

        @Override
        public void run() {

            // The state is checked when the task runs, not when send is called; text sent while
            // not OPEN is dropped with a warning rather than held until the socket opens.
            if (stateManager.getState() == SocketState.OPEN) {
                Logger.debug(TAG, "Sending data: " + msg);
                transport.send(msg);
            } else {
                Logger.warn(TAG, "Ignoring message(" + stateManager.getState() + ") " + msg);
            }
        }
    }
}
