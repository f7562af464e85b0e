/*
 * All members are static and share one map keyed by stage name. The private helpers are
 * synchronized on the class, and logDisconnected locks the same monitor. The "Connection" entry is
 * put by logConnecting and read, but never removed, by each event log; only logDisconnected
 * removes it.
 */
package app.conversation;

import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;

import app.log2.Logger;

/**
 * Times the stages of connecting to the messaging service: each start records the time, the
 * matching end logs how long the stage took; the connection events are logged with the time since
 * the connection started.
 */
public class CarouselItem {
    private static final String TAG = "CarouselItem";
    /**
     * Maps a stage name to its start time. Starting a stage again before its end overwrites the
     * earlier time, so only the latest start is measured.
     */
    private static final Map<String, Long> startTimes = new HashMap<>();

    private static synchronized void start(String stage) {
        // elapsedRealtime counts from boot and is unaffected by wall-clock changes, so a duration
        // stays correct if the device time is reset mid-stage.
        startTimes.put(stage, SystemClock.elapsedRealtime());
    }

    private static synchronized void end(String stage) {
        // The entry is removed rather than read, so a second end after one start finds nothing and
        // logs "ended without a start".
        Long startTime = startTimes.remove(stage);
        if (startTime == null) {
            Logger.debug(TAG, stage + " ended without a start");
            return;
        }
        // Example: startCsds at 1000 ms elapsed, endCsds at 1250 ms, logs "Csds took 250 ms".
        Logger.debug(TAG, stage + " took " + (SystemClock.elapsedRealtime() - startTime) + " ms");
    }

    private static synchronized void logEvent(String event) {
        // get rather than remove: every event until logDisconnected measures from the same
        // connection start. Before logConnecting, only the event name is logged.
        Long startTime = startTimes.get("Connection");
        if (startTime == null) {
            Logger.debug(TAG, event);
        } else {
            Logger.debug(TAG, event + " " + (SystemClock.elapsedRealtime() - startTime) + " ms after connecting started");
        }
    }

    public static void logConnecting() {
        start("Connection");
        logEvent("Connecting");
    }

    public static void logSocketOpened() {
        logEvent("Socket opened");
    }

    public static void logConnected() {
        logEvent("Connected");
    }

    public static void logUpdatesFetched() {
        logEvent("Updates fetched");
    }

    public static void logDisconnected() {
        logEvent("Disconnected");
        // Takes the same class monitor as the synchronized helpers. logEvent and this removal hold
        // the lock separately, so another thread can log an event between them.
        synchronized (CarouselItem.class) {
            startTimes.remove("Connection");
        }
    }

    public static void startCsds() {
        start("Csds");
    }

    public static void endCsds() {
        end("Csds");
    }

    public static void startDatabase() {
        start("Database");
    }

    public static void endDatabase() {
        end("Database");
    }

    public static void startCollectConfiguration() {
        start("CollectConfiguration");
    }

    public static void endCollectConfiguration() {
        end("CollectConfiguration");
    }

    public static void startConfigurationFetch() {
        start("ConfigurationFetch");
    }

    public static void endConfigurationFetch() {
        end("ConfigurationFetch");
    }

    public static void startCloseConnection() {
        start("CloseConnection");
    }

    public static void endCloseConnection() {
        end("CloseConnection");
    }
}
