/*
 * Hands intents to the process's one LocalBroadcastManager through a lazily built singleton, so
 * these broadcasts reach only receivers registered in this app.
 */
package broadcast;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * In-process broadcasts of the chat events (app/livechat/ChatBroadcaster): one per application,
 * sent through the app's LocalBroadcastManager.
 */
public final class LocalBroadcaster {
    private static LocalBroadcaster instance;

    private final LocalBroadcastManager manager;

    private LocalBroadcaster(Context context) {
        manager = LocalBroadcastManager.getInstance(context);
    }

    public static synchronized LocalBroadcaster getInstance(Context context) {
        if (instance == null) {
            // The application context is kept rather than the caller's, so an activity passed on
            // the first call is not held for the life of the process.
            instance = new LocalBroadcaster(context.getApplicationContext());
        }
        return instance;
    }

    public boolean send(Intent intent) {
        return manager.sendBroadcast(intent);
    }
}
