package collection;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * The device-data collection: runs the collectors and reports what they gathered. Which sources
 * take part is set for the whole process by configureCollectors.
 */
public interface CollectionApi {

    void collect(CollectionCallback callback, Map<String, Object> parameters);

    /** Switches off the named sources; each call replaces the previous list. */
    static void configureCollectors(String[] disabledSourceNames) {
        synchronized (Sources.DISABLED) {
            Sources.DISABLED.clear();
            Collections.addAll(Sources.DISABLED, disabledSourceNames);
        }
    }

    /** The names of the sources that are not switched off. */
    static Collection<String> getRequestedKeys() {
        Set<String> requested = new LinkedHashSet<>(Sources.ALL);
        synchronized (Sources.DISABLED) {
            requested.removeAll(Sources.DISABLED);
        }
        return requested;
    }

    interface CollectionCallback {
        void onResult(MetadataContent result);
    }

    /** The source names the host can switch off, and the ones it has. */
    final class Sources {
        static final Collection<String> ALL = Arrays.asList("accounts", "contacts", "device_details", "location",
                "country", "owner_details", "installed_packages", "bt_accessories", "hw_authenticators",
                "external_sdk_details");
        static final Set<String> DISABLED = new LinkedHashSet<>();

        private Sources() {}
    }
}
