/*
 * Reads one user's old preference store, named "user." plus the username. When that store is
 * empty, it is filled from the older store named after the username. It exposes the device id,
 * each authenticator's key alias and salt, the fingerprint alias, and the "bound" and "migrated"
 * flags.
 */
package storage;

import android.content.Context;
import android.util.Base64;

import app.storage.PreferenceStore;

import auth.AuthenticatorType;

@Deprecated
public class LegacyUserStorage extends PreferenceStore {
    public LegacyUserStorage(final Context context, final String username) 
    {
        super(context, "user." +username);
        if(this.isEmpty2()) {
            migrateFrom(username);
        }
    }

    private static String aliasKeyPref(final AuthenticatorType key)
    {
        // An authenticator id of 3 gives "auth.key.3.enc_alias". The salt key differs only in its
        // last segment.
        return "auth.key." + key.getId() + ".enc_alias";
    }

    private static String saltKeyPref(final AuthenticatorType key) 
    {
        return "auth.key." + key.getId() + ".salt";
    }

    public void clearStorage() {
        clearAll2();
    }

    public String getDeviceId() {
        return getString2("device_id");
    }

    public String getKeyAlias(final AuthenticatorType key) {
        return getString2(aliasKeyPref(key));
    }

    public String getFingerprintAlias() {
        return getString2(".pref.finger.signature_alias");
    }

    public byte[] getKeySalt(final AuthenticatorType key) {
        String value = getString2(saltKeyPref(key));

        // The salt string is decoded from Base64 without line wrapping back into raw bytes.
        return Base64.decode(value, Base64.NO_WRAP);
    }

    public boolean hasKey(AuthenticatorType key) {
        final String alias = getString2(aliasKeyPref(key));
        final String salt = getString2(saltKeyPref(key));

        return alias != null && salt != null;
    }

    public boolean isBound() {
        return getBoolean2("bound");
    }

    /**
     * Whether this user's legacy keys were already moved to the new storage (the "migrated" flag, read like "bound").
     */
    public boolean isMigrated() {
        return getBoolean2("migrated");
    }
}
