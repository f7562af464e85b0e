/*
 * Base class that wraps one private SharedPreferences file for subclasses, named by putting
 * com.ts.prefs. in front of the given name. Each getter and setter reopens the file through
 * getPrefs. Each write uses a fresh editor and apply, so the change shows in memory at once and
 * reaches disk later. migrateFrom copies the entries of another preferences file into this one,
 * then deletes the old file on newer API levels.
 */
package app.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import app.logging.Logger;

/**
 * Deals with storing preferences for a given store.
 *
 */
public class PreferenceStore {

    private static final String LOG_TAG = Logger.tagFor(PreferenceStore.class);

    private String prefsName;
    protected Context context;

    public PreferenceStore(Context context, String name) {
        // Example: the name account gives the file com.ts.prefs.account.
        prefsName = "com.ts.prefs."+name;
        this.context = context;
    }

    /**
     * On API 24 and later the whole file is deleted; on older versions only its entries are
     * cleared.
     */
    protected final void clearAll2() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            context.deleteSharedPreferences(prefsName);
        } else {
            edit2().clear().apply();
        }
    }

    protected final void removeKey2(String key) {
        edit2().remove(key).apply();
    }

    protected final boolean containsKey(String key) {
        return getPrefs().contains(key);
    }

    /**
     * Each call returns a new editor, so several changes are applied together only when made
     * through one editor.
     */
    protected SharedPreferences.Editor edit2() {
        return getPrefs().edit();
    }

    /**
     * A missing key reads as false.
     */
    protected final boolean getBoolean2(String key) {
        return getPrefs().getBoolean(key, false);
    }

    /**
     * A missing key reads as null.
     */
    protected final String getString2(String key) {
        SharedPreferences prefs = getPrefs();
        return prefs.getString(key, null);
    }
    protected SharedPreferences getPrefs() {
        return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    }

    protected final Set<String> getStringSet2(String key)
    {
        SharedPreferences prefs = getPrefs();
        // A missing key reads as a new empty HashSet.
        return prefs.getStringSet(key, new HashSet<>());
    }
    
    /**
     * True when the file holds no entries at all.
     */
    public boolean isEmpty2() {
        return getPrefs().getAll().isEmpty();
    }

    /**
     * Copies entries whose value is a String, string set, Integer, Long, Float or Boolean, keeping
     * their keys, and applies them in one edit. A key already present in this store is
     * overwritten. The old file is deleted only on API 24 and later; on older versions it keeps
     * its contents.
     */
    protected void migrateFrom(String oldName) {
        SharedPreferences oldPrefs = context.getSharedPreferences(oldName, Context.MODE_PRIVATE);
        Map<String, ?> prefs = oldPrefs.getAll();

        if (!prefs.isEmpty()) {
            SharedPreferences.Editor edit = getPrefs().edit();

            for (Map.Entry<String, ?> item : prefs.entrySet()) {
                Object value = item.getValue();
                String key = item.getKey();

                //if type is not one we can handle, skip it
                if (value instanceof String) {
                    edit.putString(key, (String)value);
                } else if (value instanceof Set) {
                    // Sets in preferences are string sets, which is what this cast relies on.
                    @SuppressWarnings("unchecked")
                    Set<String> stringSet = (Set<String>)value;
                    edit.putStringSet(key, stringSet);
                } else if (value instanceof Integer) {
                    edit.putInt(key, (Integer) value);
                } else if (value instanceof Long) {
                    edit.putLong(key, (Long)value);
                } else if (value instanceof Float) {
                    edit.putFloat(key, (Float)value);
                } else if (value instanceof Boolean) {
                    edit.putBoolean(key, (Boolean)value);
                }
            }

            edit.apply();
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            context.deleteSharedPreferences(oldName);
        }
    }

    /**
     * Same removal as removeKey2, followed by a log line naming the key.
     */
    protected final void removeKeyLogged(String key) {
        edit2().remove(key).apply();
        Logger.log(LOG_TAG, "Removed key: " + key);
    }

    protected final void putBoolean2(String key, boolean value) {
        edit2().putBoolean(key, value).apply();
    }

    protected final void putString2(String key, String value) {
        edit2().putString(key, value).apply();
        // The log line is written after the write is queued, not after it reaches disk.
        Logger.log(LOG_TAG, "Stored key: " + key + ", value: " + value);
    }

    protected final void putStringSet2(String key, Set<String> values) {
        edit2().putStringSet(key, values).apply();
        Logger.log(LOG_TAG, "Stored key: " + key + ", value: " + values);
    }

}
