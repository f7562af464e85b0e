/*
 * Drives one brand's server connection around a ConnectionController built in the constructor from
 * three adapters: a lifecycle listener that turns controller events into host-listener calls and
 * broadcasts, a network status provider, and a component provider that hands out the brand host's
 * stores. A single SocketListener is registered with SocketManager under the brand's socket name.
 * When the socket opens, the listener completes any pending open callback and then fetches
 * updates, and only a successful fetch marks the socket ready. Socket failures, failed fetches and
 * unrecognised disconnect codes all go to onSocketProblem, which reports a closed socket to the
 * controller, while handleDisconnected resets the updated and socket-ready flags.
 */
package app.conversation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.evdedex.infra.d_2;
import com.evdedex.infra.ICallback;
import com.evdedex.infra.Infra;
import com.evdedex.infra.k_2;
import com.evdedex.infra.n_2;

import app.connection.ConnectionController;
import app.connection.ComponentProvider;
import app.connection.LifecycleListener;
import app.connection.StatusProvider;
import app.log2.Logger;
import app.socket.SocketManager;
import app.socket.SocketState;
import app.util.BroadcastUtils;
import callbacks.Callback2;
import connectiontasks.ConnectionTask;
import data.DataProvider;
import data.DataStore;
import app.socket.listener.SocketStateListener;
import messaging.flow.BrandController;
import messaging.flow.ConnectionStep;
import messaging.flow.ResponseProvider;
import app.prefs.PrefsStore;
import socketcallbacks.OpenSocketCallback;
import tasks.FetchUpdatesTask;

public class BrandConnection {
    protected static final String TAG = "d";

    /**
     * Supplies the listener, stores and notifier used throughout, and is itself handed out as the
     * ResponseProvider by the component provider.
     */
    protected final BrandController brandHost;
    protected PrefsStore preferences;
    protected SocketListener socketListener;
    protected String brandId;
    protected long backgroundTime;
    /**
     * Mirrors the per-brand "KEY_PREF_LAST_UPDATE_TIME" preference; 0 means no update time has
     * been saved yet, which isFirstUpdate and saveLastUpdateTime rely on.
     */
    protected long lastUpdateTime;
    protected ConnectionController stateMachine;
    private boolean autoReconnect = true;
    /**
     * Changed only through setUpdated, which broadcasts only when the value actually changes.
     */
    private boolean isUpdated = false;
    private boolean dataUpdating = false;
    /**
     * Becomes true only after a successful update fetch that follows a socket open, and is reset
     * to false by handleDisconnected.
     */
    private boolean socketReady = false;

    public BrandConnection(BrandController brandHost, String aBrandId) {
        this.brandHost = brandHost;
        preferences = PrefsStore.getInstance();
        // Reads with the parameter because brandId is not assigned until the next line; a missing
        // preference yields 0, the "never updated" marker.
        lastUpdateTime = preferences.getLong("KEY_PREF_LAST_UPDATE_TIME", aBrandId, 0);
        brandId = aBrandId;

        // Created before initialize, and this one instance is what both registerSocket and
        // unregisterSocket pass to SocketManager, so add and remove refer to the same object.
        socketListener = new SocketListener();

        // The n_2.c_2 handed to this builder, keyed with "certificate_error_action", reports an
        // INVALID_CERTIFICATE error with a fixed message to the host listener each time its a
        // method is called.
        new n_2.b_2().c("certificate_error_action").d(new n_2.c_2() {
            @Override
            public void a(Context context, Intent intent) {
                brandHost.listener.notifyError(ConnectionStep.INVALID_CERTIFICATE, "Certificate Error");
            }
        });

        // Runs last because the adapters it builds capture brandHost and brandId, which must
        // already be set.
        initialize();
    }

    private void notifyUserExpired() {
        Logger.infoWithSource(TAG, "LOGIN_FLOW", brandId + ": notifying host app user expired!");
        brandHost.listener.onUserExpired();
    }

    /**
     * The app-wide broadcast and the direct host-listener call carry the same flag; setUpdated
     * calls this only when the flag changes.
     */
    private void broadcastConnectionUpdate(boolean isUpdated) {
        Bundle extras = new Bundle();
        extras.putString("BROADCAST_KEY_BRAND_ID", brandId);
        extras.putBoolean("BROADCAST_AMS_CONNECTION_UPDATE_EXTRA", isUpdated);
        BroadcastUtils.sendBroadcastWithExtras("BROADCAST_AMS_CONNECTION_UPDATE_ACTION", extras);
        brandHost.listener.onConnectionUpdated(isUpdated);
    }

    /**
     * Order of steps: clearing the updated flag broadcasts false if it was true, socket-ready is
     * broadcast as false on every call, the listener is detached so later socket events for this
     * brand are not handled, and the brand's data cache is emptied.
     */
    private void handleDisconnected() {
        Logger.infoWithSource(TAG, "LOGIN_FLOW", brandId + ": disconnected!");
        setUpdated(false);
        setSocketReady(false);
        unregisterSocket();
        brandHost.getDataCache().clear();
    }

    private void broadcastSocketReady() {
        Bundle extras = new Bundle();
        extras.putBoolean("BROADCAST_KEY_SOCKET_READY_EXTRA", isSocketReady());
        extras.putString("BROADCAST_KEY_BRAND_ID", brandId);
        BroadcastUtils.sendBroadcastWithExtras("BROADCAST_KEY_SOCKET_READY_ACTION", extras);
    }

    /**
     * Maps controller lifecycle callbacks to host reactions. onStart reports user expiry and
     * onStop reports token expiry, while onPause only logs a connection. onResume and onDestroy
     * both run handleDisconnected, and onResume also resets the amount presenter state. onError
     * forwards the step and message and adds an error broadcast, and onComplete announces that
     * connecting has started.
     */
    private LifecycleListener createStateListener() {
        return new LifecycleListener() {
            @Override
            public void onStart() {
                notifyUserExpired();
            }

            @Override
            public void onStop() {
                notifyTokenExpired();
            }

            @Override
            public void onPause() {
                Logger.infoWithSource(TAG, "LOGIN_FLOW", "On connected for brand: " + brandId);
                CarouselItem.logConnected();
            }

            @Override
            public void onResume() {
                handleDisconnected();
                brandHost.amountPresenter.state.reset();
            }

            @Override
            public void onDestroy() {
                handleDisconnected();
                CarouselItem.logDisconnected();
            }

            @Override
            public void onError(ConnectionStep step, String message) {
                brandHost.listener.notifyError(step, message);

                BroadcastUtils.sendBroadcast("BROADCAST_CONNECTING_TO_SERVER_ERROR");
            }

            @Override
            public void onComplete() {
                BroadcastUtils.sendBroadcast("BROADCAST_START_CONNECTING");
                CarouselItem.logConnecting();
                Logger.infoWithSource(TAG, "LOGIN_FLOW", "Start connecting for brand: " + brandId);
            }
        };
    }

    /**
     * Lets the controller switch Infra's network-change registration on and off; isRunning reports
     * k_2.b() unchanged.
     */
    private StatusProvider createNetworkListener() {
        return new StatusProvider() {
            @Override
            public void start() {
                Infra.instance.registerToNetworkChanges();
            }

            @Override
            public void stop() {
                Infra.instance.unregisterToNetworkChanges();
            }

            @Override
            public boolean isRunning() {
                return k_2.b();
            }
        };
    }

    /**
     * Exposes the brand host's members to the controller; each getter reads the host field at call
     * time, so a field replaced on the host is what the controller gets next.
     */
    private ComponentProvider createDataProvider() {
        return new ComponentProvider() {

            @Override
            public ConversationStore getNetworkService() {
                return brandHost.conversationStore;
            }

            @Override
            public UserStore getSessionProvider() {
                return brandHost.userStore;
            }

            @Override
            public ResponseProvider getAccountProvider() {
                return brandHost;
            }

            @Override
            public DataStore getStorageProvider() {
                return brandHost.dataStore;
            }

            @Override
            public BoosterAmountPresenter getPushProvider() {
                return brandHost.amountPresenter;
            }

            @Override
            public DeviceInfo2 getTokenProvider() {
                return brandHost.deviceInfo;
            }

            @Override
            public DataProvider getCacheProvider() {
                return brandHost.dataProvider;
            }
        };
    }

    /**
     * Runs after the socket opens. Success marks the socket ready and broadcasts it, while failure
     * is handled like a socket problem, so the controller treats the socket as closed.
     */
    private void fetchUpdates() {
        FetchUpdatesTask task = new FetchUpdatesTask(brandHost, brandId, new ICallback() {
            @Override
            public void onError(Throwable error) {
                Logger.infoWithSource(TAG, "LOGIN_FLOW", "getUpdates - Error. " + error.getMessage());
                onSocketProblem();
            }

            @Override
            public void onSuccess(Object value) {
                Logger.infoWithSource(TAG, "LOGIN_FLOW", "getUpdates - Socket connection updates Success");
                CarouselItem.logUpdatesFetched();
                setSocketReady(true);
            }
        });
        task.execute();
    }

    private void initialize() {
        LifecycleListener lifecycleListener = createStateListener();
        StatusProvider networkListener = createNetworkListener();
        ComponentProvider dataProvider = createDataProvider();

        // d_2.b() is passed through unchanged; the controller also supplies the executor used by
        // every ConnectionTask.
        stateMachine = new ConnectionController(dataProvider,
                networkListener,
                d_2.b(),
                brandId,
                lifecycleListener);

        // The first connection task is queued as soon as the object is constructed;
        // ensureConnected queues another only when the controller is not active.
        ConnectionTask runConnectionTask = new ConnectionTask(stateMachine.getExecutor(), stateMachine);
        stateMachine.enqueue(runConnectionTask);
    }

    private void notifyInvalidCertificate(String reason) {
        Logger.infoWithSource(TAG, "LOGIN_FLOW", brandId + ": notifying host app invalid certificate");
        brandHost.listener.notifyError(ConnectionStep.INVALID_CERTIFICATE, reason);

        BroadcastUtils.sendBroadcast("BROADCAST_CONNECTING_TO_SERVER_ERROR");
    }

    private void notifyTokenExpired() {
        Logger.infoWithSource(TAG, "LOGIN_FLOW", brandId + ": notifying host app token expired!");
        brandHost.listener.onTokenExpired();
    }

    /**
     * Shared path for fetch failures, unrecognised disconnect codes, and CLOSED or ERROR states
     * that arrive with no pending open callback.
     */
    protected void onSocketProblem() {
        Logger.infoWithSource(TAG, "LOGIN_FLOW", "onSocketProblem for brand " + brandId);
        stateMachine.onSocketClosed();
    }

    /**
     * Reads the socket name on each call, so registration uses whatever name dataStore holds for
     * the brand at that moment; the connection URL is only logged. The caller can attach an
     * OpenSocketCallback to the returned listener through setCallback.
     */
    public SocketListener registerSocket() {
        String socketName = brandHost.dataStore.getSocketName(brandId);
        String connectionUrl = brandHost.dataStore.getConnectionUrl(brandId);
        Logger.infoWithSource(TAG, "LOGIN_FLOW", "Register socket for brand " + brandId + ", connectionUrl = " + connectionUrl);
        SocketManager.getInstance().addListener(socketName, socketListener);

        return socketListener;
    }

    /**
     * Only tells the controller that the service has started; no broadcast is sent here.
     */
    public void broadcastSocketReadyState() {
        Logger.infoWithSource(TAG, "LOGIN_FLOW", "serviceStarted for brand " + brandId);

        stateMachine.onServiceStarted();

    }

    public void onServiceStopped() {
        Logger.infoWithSource(TAG, "LOGIN_FLOW", "serviceStopped for brand " + brandId);
        stateMachine.onServiceStopped();
    }

    public void setDataUpdating(boolean accountData) {
        dataUpdating = accountData;
    }

    public void setBackgroundTime(long aBackgroundTime) {
        backgroundTime = aBackgroundTime;
    }

    public void setAutoReconnect(boolean autoReconnect) {
        this.autoReconnect = autoReconnect;
    }

    /**
     * Acts only on a change. For example, false to true logs, stores, broadcasts true and calls
     * notifier.onUpdated; a second true call does nothing; true to false broadcasts false without
     * notifying.
     */
    public void setUpdated(boolean isSessionOpen) {
        if (isSessionOpen != isUpdated) {
            Logger.debugWithSource(TAG, "LOGIN_FLOW", brandId + ": setIsUpdated = " + isSessionOpen);
            isUpdated = isSessionOpen;
            broadcastConnectionUpdate(isSessionOpen);

            if (isUpdated) {
                brandHost.notifier.onUpdated(brandId);
            }
        }
    }

    /**
     * Returns whether this is the first save, judged by the old value. With lastUpdateTime 0,
     * saving 1500 persists 1500 and returns true, and a later save returns false. Saving 0 makes
     * isFirstUpdate true again.
     */
    public boolean saveLastUpdateTime(long aLastUpdateTime) {
        boolean tmpFirst = lastUpdateTime == 0;

        preferences.putLong2("KEY_PREF_LAST_UPDATE_TIME", brandId, aLastUpdateTime);
        lastUpdateTime = aLastUpdateTime;

        return tmpFirst;
    }

    /**
     * Unlike setUpdated, this broadcasts on every call, even when the value does not change.
     */
    public void setSocketReady(boolean isSocketReady) {
        socketReady = isSocketReady;
        broadcastSocketReady();
    }

    public void sendRequest(Callback2 aCallback) {
        stateMachine.sendRequest(aCallback);
    }

    /**
     * Does nothing while the controller is already connecting, so refreshToken is ignored in that
     * case too. Otherwise a true refreshToken clears the brand's stored token in dataStore before
     * connect is called.
     */
    public void startConnecting(boolean isBackground, boolean refreshToken) {
        Logger.infoWithSource(TAG, "LOGIN_FLOW", "startConnecting for brand, connectInBackground = " + isBackground);

        if (!stateMachine.isConnecting()) {
            Logger.infoWithSource(TAG, "LOGIN_FLOW", "startConnecting for brand clearToken = " + refreshToken);
            if (refreshToken) {
                brandHost.dataStore.setToken(brandId, null);
            }
            stateMachine.connect(isBackground);
        }
    }

    public void startDisconnecting() {
        Logger.infoWithSource(TAG, "LOGIN_FLOW", "startDisconnecting for brand " + brandId);
        stateMachine.disconnect();
    }

    /**
     * Removes the same listener instance under the socket name dataStore holds at this moment.
     */
    public void unregisterSocket() {
        String socketName = brandHost.dataStore.getSocketName(brandId);
        String connectionUrl = brandHost.dataStore.getConnectionUrl(brandId);
        Logger.infoWithSource(TAG, "LOGIN_FLOW", "Unregister socket for brand " + brandId + ", connectionUrl = " + connectionUrl);
        SocketManager.getInstance().removeListener(socketName, socketListener);
    }

    public long getBackgroundTime() {
        return backgroundTime;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    protected void onSocketOpened() {
        Logger.info(TAG, "Socket open - starting updating data...");
        fetchUpdates();
    }

    public void ensureConnected() {
        if (!stateMachine.isActive()) {
            ConnectionTask task = new ConnectionTask(stateMachine.getExecutor(), stateMachine);
            stateMachine.enqueue(task);
        }
    }

    public boolean isDataUpdating() {
        return dataUpdating;
    }

    public boolean isConnecting() {
        return stateMachine.isConnecting();
    }

    public boolean isAutoReconnect() {
        return autoReconnect;
    }

    /**
     * Stays true until saveLastUpdateTime stores a non-zero time.
     */
    public boolean isFirstUpdate() {
        return lastUpdateTime == 0;
    }

    public boolean isSocketConnected() {
        synchronized (this) {
            return stateMachine.isSocketConnected();
        }
    }

    public boolean isSocketReady() {
        return socketReady;
    }

    public boolean isUpdated() {
        return isUpdated;
    }

    public void moveToBackground(long time) {
        Logger.infoWithSource(TAG, "LOGIN_FLOW", "moveToBackground for brand " + brandId);
        stateMachine.moveToBackground(time);
    }

    public void moveToForeground() {
        Logger.infoWithSource(TAG, "LOGIN_FLOW", "moveToForeground for brand " + brandId);
        stateMachine.moveToForeground();
    }

    public void onNetworkAvailable() {
        Logger.debugWithSource(TAG, "LOGIN_FLOW", "networkAvailable: brand " + brandId);
        stateMachine.onNetworkAvailable();
    }

    public void onNetworkLost() {
        Logger.debugWithSource(TAG, "LOGIN_FLOW", "networkLost: brand " + brandId);
        stateMachine.onNetworkLost();
    }

    /**
     * Receives this brand's socket events. The callback is one-shot: it is cleared after its first
     * success or error, so later CLOSED or ERROR events go to onSocketProblem instead.
     */
    public class SocketListener implements SocketStateListener {
        private OpenSocketCallback callback;

        @Override
        public void onDisconnected(String reason, int code) {
            Logger.infoWithSource(TAG, "LOGIN_FLOW", "onDisconnected, reason " + reason + " code " + code);
            // 0 is ignored. 4401 and 4407 disconnect and then report token expiry, and 1200
            // disconnects and then reports an invalid certificate with the given reason. Any other
            // code, for example 1006, goes to onSocketProblem.
            switch (code) {
                case 0:
                    // Nothing to handle for code 0
                    break;

                case 4401:
                case 4407:
                    // Disconnect and notify disconnection by expired token
                    startDisconnecting();
                    notifyTokenExpired();
                    break;

                case 1200:
                    // Disconnect and notify disconnection by invalid certificate
                    startDisconnecting();
                    notifyInvalidCertificate(reason);
                    break;

                default:
                    // In all other cases: Notify state machine of closed socket
                    Logger.infoWithSource(TAG, "LOGIN_FLOW", "on disconnect: " + " code " + code +  ", Notify socket closed to state machine");
                    onSocketProblem();
            }
        }

        @Override
        public void onStateChanged(SocketState state) {
            Logger.infoWithSource(TAG, "LOGIN_FLOW", "onStateChanged with state " + state.name());

            // call on state changed callback if registered
            switch (state) {
                // The pending callback is completed before the broadcast and before fetchUpdates,
                // so the waiting task learns of the open socket first.
                case OPEN:
                    // Notifying back that socket is connected
                    if (callback != null) {
                        Logger.infoWithSource(TAG, "LOGIN_FLOW", "Notify socket open successfully to task callback");
                        CarouselItem.logSocketOpened();
                        callback.onSuccess();
                        callback = null;
                    } else {
                        Logger.info(TAG, "Notify socket open successfully but callback is null - CHECK THIS OUT!");
                    }

                    // sending a broadcast to notify that socket is open
                    BroadcastUtils.sendBroadcast("BROADCAST_SOCKET_OPEN_ACTION");

                    onSocketOpened();
                    break;

                // A pending callback receives the error instead of the controller; with no
                // callback, the controller is told the socket closed.
                case CLOSED:
                case ERROR:
                    if (callback != null) {
                        Logger.infoWithSource(TAG, "LOGIN_FLOW", "Notify error to task callback");
                        callback.onError(ConnectionStep.OPEN_SOCKET, new Exception("Open Socket - " + state.name()));
                        callback = null;
                    } else {
                        Logger.info(TAG, "Notify socket closed to state machine");
                        onSocketProblem();
                    }
                    break;

                default:
                    break;
            }
        }

        /**
         * Replaces any pending callback, which then waits until the next OPEN, CLOSED or ERROR
         * state uses it up.
         */
        public void setCallback(OpenSocketCallback aCallback) {
            callback = aCallback;
        }
    }
}
