/*
 * Adapts an OkHttp WebSocket to SocketCallbacks: connect builds the upgrade request from
 * MessageExtras, adds its extra headers and auth, optionally pins certificates and opens the
 * socket, while WebSocketEventListener turns OkHttp's callbacks into state changes, disconnect
 * notices and text messages for the owner. States reported here run INIT on construction,
 * CONNECTING once the socket is requested, then OPEN, CLOSING and CLOSED, or CLOSED straight from
 * a failure. The socket field is set only by connect, so disconnect and send do nothing before it.
 */
package app.socket;

import android.text.TextUtils;

import app.chat.model.MessageExtras;
import app.log2.Logger;
import app.network.RequestAuth;
import app.util.AppContextHolder;
import app.util.ClientConfigurer;

import java.net.ProtocolException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLPeerUnverifiedException;

import okhttp3.CertificatePinner;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

public class WebSocketTransport implements SocketTransport {

    private SocketCallbacks listener;
    private okhttp3.WebSocket socket;

    public WebSocketTransport(SocketCallbacks listener) {
        this.listener = listener;
        this.listener.onStateChanged(SocketState.INIT);
    }

    @Override
    public void connect(MessageExtras messageExtras) throws IllegalArgumentException {
        Request.Builder wsReq = new Request.Builder()
                .url(messageExtras.getId());
        for (Map.Entry<String, String> stringStringEntry : messageExtras.getExtras().entrySet()) {
            wsReq.addHeader(stringStringEntry.getKey(), stringStringEntry.getValue());
        }
        RequestAuth.apply(wsReq);

        Request request = wsReq.build();
        WebSocketListener webSocketListener = new WebSocketEventListener();
        OkHttpClient.Builder okHttpBuilder = new OkHttpClient.Builder();
        ClientConfigurer.configure(okHttpBuilder);
        // OkHttp sends a WebSocket ping every 20 seconds and fails the socket when a pong does not
        // come back in time.
        okHttpBuilder.pingInterval(20000, TimeUnit.MILLISECONDS);
        // Pinning is configured only when choices is non-null; each pin that passes isValidPin is
        // bound to the request's host and the rest are skipped.
        if (messageExtras.getChoices() != null) {
            CertificatePinner.Builder builder = new CertificatePinner.Builder();
            for (String pin : messageExtras.getChoices()) {
                Logger.debug("SocketWrapperOK", "Pinning Key: " + pin);
                if (AppContextHolder.isValidPin(pin)) {
                    builder.add(request.url().host(), pin);
                }
            }
            CertificatePinner certificator = builder.build();
            okHttpBuilder.certificatePinner(certificator);
        }
        OkHttpClient client =
                okHttpBuilder.build();
        Logger.debug("SocketWrapperOK", "Socket connecting.... "
                + messageExtras.getId() + (messageExtras.getChoices() != null ? "with Pinning Keys " + TextUtils.join(",", messageExtras.getChoices()) : " with no Pinning Keys"));
        // newWebSocket connects asynchronously; the result arrives later through onOpen or
        // onFailure on OkHttp's thread.
        socket = client.newWebSocket(request, webSocketListener);
        listener.onStateChanged(SocketState.CONNECTING);
    }

    private class WebSocketEventListener extends WebSocketListener {

        @Override
        public void onClosed(WebSocket webSocket, int code, String reason) {
            Logger.info("SocketWrapperOK", "onClosed() called with: code = [" + code + "], reason = [" + reason + "]");
            listener.onStateChanged(SocketState.CLOSED);
        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            Logger.info("SocketWrapperOK", "onClosing() called with: code = [" + code + "], reason = [" + reason + "]");
            // The peer's close code and reason reach listeners before the state moves to CLOSING.
            listener.onDisconnected(reason, code);
            listener.onStateChanged(SocketState.CLOSING);
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {

            String errorMessage = "";
            if (t != null) {
                errorMessage = t.getMessage();
            }
            Logger.info("SocketWrapperOK", "onFailure() called with: webSocket = [" + webSocket + "], throwable = [" + t + "], response = ["
                    + response + "]" + "ErrorMessage = " + errorMessage);
            // A failure goes straight to CLOSED, which also makes SocketHandler drop pending
            // handlers; OkHttp sends no onClosed after onFailure.
            listener.onStateChanged(SocketState.CLOSED);

            // Two failure kinds also send a disconnect notice with fixed codes: an unverified peer
            // certificate, carrying the exception message, and a ProtocolException whose message
            // mentions HTTP_PROXY_AUTH (407).
            if (t instanceof SSLPeerUnverifiedException) {
                listener.onDisconnected(t.getMessage(), 1200);
            } else if (t instanceof ProtocolException && !errorMessage.isEmpty() && errorMessage.contains("HTTP_PROXY_AUTH (407)")) {
                listener.onDisconnected("identity token is invalid", 4407);
            }
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            Logger.info("SocketWrapperOK", "---- Socket onMessage callback with text: " + text);
            listener.onMessage(text);
        }

        /**
         * Binary frames are only logged and never reach the owner.
         */
        @Override
        public void onMessage(WebSocket webSocket, ByteString bytes) {
            Logger.info("SocketWrapperOK", "Socket onMessage callback with ByteString");
        }

        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            Logger.info("SocketWrapperOK", "onOpen() called with: response = [" + response + "]");
            listener.onStateChanged(SocketState.OPEN);
        }
    }

    @Override
    public void disconnect() {
        Logger.debug("SocketWrapperOK", "Socket disconnect was called");
        if (socket != null) {
            // CLOSING is reported before close is requested so SocketHandler arms its 5-second
            // forced close; 1000 is the normal-closure code of RFC 6455.
            listener.onStateChanged(SocketState.CLOSING);
            socket.close(1000, "Disconnected by device");
        }
    }

    @Override
    public void send(String msg) {
        Logger.debug("SocketWrapperOK", "Socket send " + msg);
        if (socket != null) {
            socket.send(msg);
        }
    }
}
