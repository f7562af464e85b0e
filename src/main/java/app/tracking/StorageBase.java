/*
 * Abstract store for app settings, consent state and key/value data, with a flush step and an
 * async runner. The two final helpers turn a missing value into an empty string.
 */
package app.tracking;

public abstract class StorageBase {
	abstract void setListener(ConsentListener listener);

	abstract void setCallback(LocationCallback2 callback);

	abstract ConsentType getPreferences();

	abstract boolean isEnabled();

	abstract String getAppKey();

	abstract String getPlatform();

	abstract String getDeviceName();

	abstract String getVersion();

	abstract String getValue(String key);

	abstract String getString(String key);

	/**
	 * Null from getValue becomes "", so callers cannot tell a missing key from a value stored as
	 * empty.
	 */
	final String getValueOrEmpty(String key) {
		String value = getValue(key);
		return value == null ? "" : value;
	}

	final String getStringOrEmpty(String key) {
		String value = getString(key);
		return value == null ? "" : value;
	}

	abstract void putValue(String key, String value);

	abstract void putString(String key, String value);

	abstract void flush();

	abstract void runAsync(Runnable runnable);
}
