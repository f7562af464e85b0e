package com.evdedex.infra;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Handler;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.audio.DbEncryptionKeyHelper;

import fenratec.LogDispatcher;

/**
 * The messaging SDK's shared state: the application context and host version given at init, the main
 * thread handler, the remote log dispatcher, and the watch of the network state.
 */
public final class Infra {

    public static final Infra instance = new Infra();

    private Context applicationContext;
    private String hostVersion;
    private final Handler applicationHandler = new Handler(Looper.getMainLooper());
    private LogDispatcher fenratec;
    private ConnectivityManager.NetworkCallback networkCallback;
    private DbEncryptionKeyHelper dbEncryptionKeyHelper;

    private Infra() {
    }

    public synchronized void init(Context context, String hostVersion) {
        this.applicationContext = context.getApplicationContext();
        this.hostVersion = hostVersion;
    }

    public Context getApplicationContext() {
        return applicationContext;
    }

    public String getHostVersion() {
        return hostVersion;
    }

    public Handler getApplicationHandler() {
        return applicationHandler;
    }

    public void postOnMainThread(Runnable runnable) {
        applicationHandler.post(runnable);
    }

    public synchronized LogDispatcher getFenratec() {
        if (fenratec == null) {
            fenratec = new LogDispatcher();
        }
        return fenratec;
    }

    /** The database encryption key, loaded from storage or made on first use. */
    public synchronized DbEncryptionKeyHelper getDbEncryptionKeyHelper() {
        if (dbEncryptionKeyHelper == null) {
            dbEncryptionKeyHelper = new DbEncryptionKeyHelper(null);
        }
        return dbEncryptionKeyHelper;
    }

    /** True when the device has a network with internet access. */
    public boolean isNetworkAvailable() {
        if (applicationContext == null) return false;
        ConnectivityManager manager = (ConnectivityManager) applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) return false;
        Network network = manager.getActiveNetwork();
        NetworkCapabilities capabilities = network != null ? manager.getNetworkCapabilities(network) : null;
        return capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }

    /** Watches the default network; each change goes out as a local broadcast. */
    public synchronized void registerToNetworkChanges() {
        if (networkCallback != null || applicationContext == null) return;
        ConnectivityManager manager = (ConnectivityManager) applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) return;
        networkCallback = new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                broadcast(ACTION_NETWORK_AVAILABLE);
            }

            @Override
            public void onLost(Network network) {
                broadcast(ACTION_NETWORK_LOST);
            }
        };
        manager.registerDefaultNetworkCallback(networkCallback);
    }

    private void broadcast(String action) {
        LocalBroadcastManager.getInstance(applicationContext).sendBroadcast(new Intent(action));
    }

    public synchronized void unregisterToNetworkChanges() {
        if (networkCallback == null) return;
        ConnectivityManager manager = (ConnectivityManager) applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager != null) manager.unregisterNetworkCallback(networkCallback);
        networkCallback = null;
    }

    public static final String ACTION_NETWORK_AVAILABLE = "com.evdedex.infra.NETWORK_AVAILABLE";
    public static final String ACTION_NETWORK_LOST = "com.evdedex.infra.NETWORK_LOST";
}
