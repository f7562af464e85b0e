/*
 * Keeps all global key-value pairs in one in-memory JSONObject. That object is passed through the
 * CryptoManager and stored as a single string under ".pref.master.v1". On construction, the legacy
 * global preferences are first moved into that string if it does not exist yet, and then it is
 * loaded and decoded. Writes reload the string, change one key and persist it again under a shared
 * static lock. Reads use the in-memory copy.
 */
package storage;

import android.content.Context;

import app.crypto.CryptoException;
import app.crypto.CryptoManager;
import app.storage.PreferenceStore;

import app.storage2.GlobalStorageService;

import logging.Logger;

import java.nio.charset.Charset;
import java.util.Map;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class SecureGlobalStorage extends PreferenceStore implements GlobalStorageService {
    private static final String TAG = Logger.tagFor(SecureGlobalStorage.class);
    /**
     * Because the lock is static, all instances in the process serialize migration and writes
     * against the same preferences.
     */
    private static final Object LOCK = new Object();

    private CryptoManager encryptor;
    private JSONObject data;

    @Inject
    public SecureGlobalStorage(Context context, CryptoManager encryptor) {
        super(context, "global");
        this.encryptor = encryptor;
        migrateToSecureStorage();
        loadData();
    }

    private void persist()
    {
        // loadData undoes this step with readBytes followed by UTF-8 decoding.
        String data = encryptor.decodeString(this.data.toString());
        
        putString2(".pref.master.v1", data);
    }

    @SuppressWarnings("unchecked")
    private void migrateToSecureStorage()	
    {
        synchronized(LOCK) {
            if(!containsKey(".pref.master.v1")) {
                Logger.debug(TAG, "preforming migration to secure storage");
                JSONObject data = new JSONObject();
                LegacyGlobalStorage legacy = new LegacyGlobalStorage(context);
                Map<String, ?> prefs = legacy.getAllPreferences();

                try {
                    for(Map.Entry<String,?> entry: prefs.entrySet()) {
                        data.put(entry.getKey(), entry.getValue());
                    }
                } catch (JSONException e) {
                    Logger.error(TAG, "failed to secure storage", e);
                    throw new RuntimeException("Failed to secure storage", e);
                }
                this.data = data;
                persist();
                // Legacy keys are removed only after persist has stored the combined string, so an
                // exception earlier leaves the old values in place.
                for(Map.Entry<String, ?> entry: prefs.entrySet()) {
                    legacy.removeValue(entry.getKey());
                }
            }
        }
    }

    private void loadData()
    {
        try {
            String data = getString2(".pref.master.v1");

            String json = new String(encryptor.readBytes(data), Charset.forName("UTF-8"));

            this.data = new JSONObject(json);
        } catch (JSONException e) {
            Logger.error(TAG, "failed to read storage", e);
            throw new RuntimeException("failed to read storage", e);
        } catch (CryptoException e) {
            // A stored value that cannot be decrypted is thrown away. reset empties both the
            // in-memory data and the store instead of failing construction.
            Logger.error(TAG, "failed to decrypt storage, clearing", e);
            reset();
        }
    }

    public void reset()
    {
        data = new JSONObject();
        clearAll2();
    }


    @Override
    public void saveValue(String key, String value) {
        synchronized(LOCK) {
            // Reloading first picks up writes from other instances, so they survive when the whole
            // string is rewritten.
            loadData();
            try {
                data.put(key, value);
            } catch (JSONException e) {
                Logger.error(TAG, "Failed to store value for key: " + key, e);
                throw new RuntimeException("Failed to store value for key: " + key, e);
            }
            persist();
        }
    }

    @Override
    public String getValue(String key) {
        synchronized (LOCK) {
            // A missing key gives null rather than an empty string, because null is passed as the
            // fallback.
            return data.optString(key, null);
        }
    }

    @Override
    public void removeValue(String key) {
        synchronized (LOCK) {
            loadData();
            data.remove(key);
            persist();
        }
    }
}
