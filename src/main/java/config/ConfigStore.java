/*
 * Synchronized key-value store whose reader writes the default assetOnlyUpdates value of false
 * while the initialized flag is unset. It then returns the stored Boolean, or false for any
 * non-Boolean value.
 */
package config;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public final class ConfigStore {
    private final Map<String, Object> values = new HashMap<>();
    private final AtomicBoolean initialized = new AtomicBoolean(false);

    private synchronized void loadDefaults() {
        values.put("assetOnlyUpdates", false);
    }

    public synchronized boolean isAssetOnlyUpdates() {
        boolean fallback = false;
        if (!initialized.get()) {
            loadDefaults();
        }
        Object value = values.get("assetOnlyUpdates");
        return value instanceof Boolean ? (Boolean) value : fallback;}
}
