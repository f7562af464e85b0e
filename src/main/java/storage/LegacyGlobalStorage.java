/*
 * Reads the old "global" preference store and keeps the set of known usernames. When the store is
 * empty, it is first filled from an older preference file. If the username set is missing, it is
 * rebuilt by scanning the app's shared_prefs directory for per-user files flagged "bound", then
 * cached. The class also works as a plain key-value GlobalStorageService, and SecureGlobalStorage
 * reads its whole map for migration.
 */
package storage;

import android.content.Context;

import app.storage.PreferenceStore;

import app.storage2.GlobalStorageService;

import logging.Logger;

import java.io.File;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

@Deprecated
public class LegacyGlobalStorage extends PreferenceStore implements GlobalStorageService {
    private static final String TAG = Logger.tagFor(LegacyGlobalStorage.class);

    @Inject
    public LegacyGlobalStorage(Context context) {
        super(context, "global");

        // Copying happens only when this store is empty, so a store that already has values is
        // left as it is.
        if(this.isEmpty2()) {
            migrateFrom("com.ts.common.internal.core.storage.PreferencesGlobalStorageService");
        }
        
        getLastUsername();
    }

    private Set<String> scanPreferenceFiles()
    {
        final Set<String> candidates = new HashSet<String>();

        final File dir = new File(context.getApplicationInfo().dataDir, "shared_prefs");

        if (dir.exists() && dir.isDirectory()) {
            // Each file name is reduced to a bare username. For example,
            // "com.ts.prefs.user.u1.xml" loses the ".xml" suffix and the 18-character prefix to
            // become "u1".
            for (final String file: dir.list()) {
                Logger.debug(TAG, "Inspecting preferences file " + file);
                String suspect = file;
                if(suspect.endsWith(".xml")) {
                    suspect = suspect.substring(0, suspect.length() - 4);
                    Logger.debug(TAG, "Suspect ends with xml, normalized to " + suspect);
                }
                if(suspect.startsWith("com.ts.prefs.user.")) {
                    suspect = suspect.substring(18, suspect.length());
                    Logger.debug(TAG, "Suspect starts with prefix, normalized to " + suspect);
                }
                // A file counts only if its preferences hold "bound" as true. For a name with no
                // file, getSharedPreferences yields empty preferences, so the false default
                // applies.
                if(context.getSharedPreferences(suspect, Context.MODE_PRIVATE).getBoolean("bound", false)) {
                    Logger.debug(TAG, "Suspect is a bound user: " + suspect);
                    candidates.add(suspect);
                }
            }
        }
        return candidates;
    }

    public Map<String, ?> getAllPreferences() {
        return getPrefs().getAll();
    }


    public Set<String> getKnownUsernames()
    {
        Set<String> known = getStringSet2(".pref.known_usernames");

        // The scan result is cached only when it is non-empty, so with no bound users every call
        // scans the directory again.
        if(known.isEmpty()) { 
            Logger.debug(TAG, "No known usernames in preferences, checking individual files");
            known = scanPreferenceFiles();
            if(!known.isEmpty()) {
                putStringSet2(".pref.known_usernames", known);
            }
        }
        return known;
    }

    public String getLastUsername()
    {
        return getString2(".pref.last_username");
    }

    public void removeKnownUsername(String username)
    {
        Set<String> usernames = getStringSet2(".pref.known_usernames");
        // The set is written back only when the username was in it; an unknown name changes
        // nothing.
        if (usernames.contains(username)) {
            usernames.remove(username);
            putStringSet2(".pref.known_usernames", usernames);
        }
    }


    @Override
    public void saveValue(String key, String value) {
        putString2(key, value);
    }

    @Override
    public String getValue(String key) {
       return getString2(key);
    }

    @Override
    public void removeValue(String key) {
       removeKeyLogged(key);
    }
}
