/*
 * Keeps three named tracking values in memory and mirrors them into StorageBase. The
 * visitor-tracking value is persisted only while consent was granted and persistence is enabled.
 * Construction first clears stored entries that may not be kept, then loads what remains into
 * memory, and with marketing preferences hands itself to the instrumentation core. Setters update
 * memory and, where allowed, storage. Getters read memory, except the privacy value, which is read
 * from storage.
 */
package app.tracking;

import com.ixmefen.android.dependencies.PrivacyOptStatus;

import java.util.Hashtable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CookieStore {

    private static final String[] COOKIE_NAMES = {"CelebrusUVT", "CelebrusDBID", "CelebrusP3P"};
    private final Hashtable<String, String> values = new Hashtable<String, String>();
    private final StorageBase settings;
    private final boolean consentGranted;
    private final AtomicBoolean persistEnabled = new AtomicBoolean(true);

    CookieStore(StorageBase settings, boolean consentGranted) {
        this.settings = settings;
        this.consentGranted = consentGranted;
        // Runs before the values are read back, so a visitor value stored under earlier consent is
        // erased first.
        loadPersisted();
        // cache any persisted values in memory
        for (String cookieName : COOKIE_NAMES) {
            String value = settings.getStringOrEmpty(cookieName);
            if (value != null) {
                values.put(cookieName, value);
            }
        }
        if (settings.getPreferences().isMarketing()) {
            Csa.getInstrumentationCore().deliver(this);
        }
    }

    private void loadPersisted() {
        for (String name : COOKIE_NAMES) {
            if (!shouldPersist(name)) {
                settings.putString(name, null);
            }
        }
    }

    private String readValue(String cookieName) {
        String value = this.values.get(cookieName);
        // An absent name reads as an empty string, never null.
        return value == null ? "" : value;
    }

    private void setValue(String cookieName, String value) {
        if (value == null) {
            this.values.remove(cookieName);
        } else {
            this.values.put(cookieName, value);
        }
        Csa.getLogger()
                .logMessage("Setting in memory storage; name=" + cookieName + "; value=" + value);
        if (shouldPersist(cookieName)) {
            Csa.getLogger().logMessage(
                    "Setting persisted storage; name=" + cookieName + "; value=" + value);
            // A null value removes the in-memory entry and is also passed through to storage.
            this.settings.putString(cookieName, value);
        }
    }

    PrivacyOptStatus getP3pCookie() {
        // Reads storage rather than the in-memory copy, so the result reflects the last persisted
        // privacy value.
        return PrivacyOptStatus.fromP3pCookieValue(settings.getStringOrEmpty("CelebrusP3P"), null);
    }

    String getDatabaseId() {
        return readValue("CelebrusDBID");
    }

    String getUniqueVisitorTracking() {
        return readValue("CelebrusUVT");
    }

    /**
     * @param cookieName one of the {@link #COOKIE_NAMES}
     * @return true in all cases except for "CelebrusUVT" when consent is missing or
     * persistence is disabled
     */
    boolean shouldPersist(String cookieName) {
        return !"CelebrusUVT".equals(cookieName) || (consentGranted && persistEnabled.get());
    }

    void setP3pCookie(PrivacyOptStatus privacyOption) {
        setValue("CelebrusP3P", privacyOption == null ? null : privacyOption.getP3pCookieValue());
    }

    void setDatabaseId(String databaseId) {
        setValue("CelebrusDBID", databaseId);
    }

    void setPersistEnabled(boolean enabled) {
        persistEnabled.set(enabled);
        // Re-applies the persistence rule, so disabling clears the stored visitor value at once.
        // Enabling does not restore it until the next set.
        loadPersisted();
    }

    void setUniqueVisitorTracking(String uniqueVisitorTracking) {
        setValue("CelebrusUVT", uniqueVisitorTracking);
    }
}
