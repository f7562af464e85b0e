// Stand-in for the LaunchDarkly feature-flag client, which no registry serves: the flag client; with no flag service here, every variation answers the caller's default.
package com.launchdarkly.android;

import android.app.Application;

import java.io.Closeable;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Future;

public class LDClient implements Closeable {
    private static LDClient primary;
    private static final Map<String, LDClient> secondary = new HashMap<>();

    private final String mobileKey;
    private LDUser user;

    private LDClient(String mobileKey, LDUser user) {
        this.mobileKey = mobileKey;
        this.user = user;
    }

    /** Makes the client for the main key and one for each secondary key; waits for nothing. */
    public static synchronized LDClient init(Application application, LDConfig config, LDUser user, int startWaitSeconds) {
        primary = new LDClient(config.mobileKey, user);
        secondary.clear();
        for (Map.Entry<String, String> e : config.secondaryMobileKeys.entrySet()) {
            secondary.put(e.getKey(), new LDClient(e.getValue(), user));
        }
        return primary;
    }

    public static synchronized LDClient get() throws LaunchDarklyException {
        if (primary == null) throw new LaunchDarklyException("LDClient.get() was called before init()!");
        return primary;
    }

    /** The client of a secondary key, by the name it was given in the config. */
    public static synchronized LDClient getForMobileKey(String keyName) throws LaunchDarklyException {
        LDClient client = secondary.get(keyName);
        if (client == null) throw new LaunchDarklyException("LDClient.getForMobileKey() called with invalid keyName");
        return client;
    }

    public Future<Void> identify(LDUser user) {
        this.user = user;
        return CompletableFuture.completedFuture(null);
    }

    public Map<String, ?> allFlags() { return Collections.emptyMap(); }

    public Boolean boolVariation(String flagKey, Boolean fallback) { return fallback; }

    @Override
    public void close() {
    }
}
