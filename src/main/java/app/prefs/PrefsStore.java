/*
 * Wraps one private SharedPreferences file, "lp_shared", behind a lazily created singleton and
 * prefixes each key with a section so related values group together. Reads return the given
 * default when the combined key is absent. Writes and removal go through apply, while clearAll
 * uses commit.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.evdedex.infra.Infra;

import app.log2.Logger;

import java.util.Set;

public class PrefsStore {
  private static final String TAG = "a";
  /**
   * Static and assigned by the constructor, so it is only usable after the first getInstance call.
   */
  private static volatile SharedPreferences prefs;

  private static volatile PrefsStore instance;

  /**
   * Requires Infra.instance to hold an application context before the first getInstance call.
   */
  private PrefsStore() {
    prefs = Infra.instance.getApplicationContext().getSharedPreferences("lp_shared", Context.MODE_PRIVATE);
  }

  /**
   * Combines section and key, so section "auth" and key "token" become "auth$$token"; parts
   * containing "$$" can map two different pairs to the same key.
   */
  private String buildKey(String section, String key) {
    return section + "$$" + key;
  }

  /**
   * Double-checked locking: the volatile field lets the unlocked check see a fully built instance,
   * and the lock ensures only one is constructed.
   */
  public static PrefsStore getInstance() {
    if (instance == null) {
      synchronized (PrefsStore.class) {
        if (instance == null) {
          instance = new PrefsStore();
        }
      }
    }
    return instance;
  }


  /**
   * This will remove all stored data in the the preferences store
   * @return true if the preferences were cleaned successfully
   */
  public boolean clearAll() {
    Logger.debug(TAG, "Clearing all data");
    // commit writes synchronously and reports success, unlike the apply-based writers below.
    return prefs.edit().clear().commit();
  }

  public boolean contains(String section, String key) {
    return prefs.contains(buildKey(section, key));
  }

  public boolean getBoolean(String section, String key, boolean defValue) {
    return prefs.getBoolean(buildKey(section, key), defValue);
  }

  public int getInt(String section, String key, int defValue) {
    return prefs.getInt(buildKey(section, key), defValue);
  }

  public long getLong(String section, String key, long defValue) {
    return prefs.getLong(buildKey(section, key), defValue);
  }

  public Set<String> getStringSet(String section, String key, Set<String> defValue) {
    return prefs.getStringSet(buildKey(section, key), defValue);
  }

  public String getString(String section, String key, String defValue) {
    return prefs.getString(buildKey(section, key), defValue);
  }

  public void remove2(String section, String key) {
    // apply updates memory at once and writes to disk in the background with no result, so a
    // failed write is not reported here.
    prefs.edit().remove(buildKey(section, key)).apply();
  }

  public void putBoolean3(String section, String key, boolean value) {
    prefs.edit().putBoolean(buildKey(section, key), value).apply();
  }

  public void putInt2(String section, String key, int number) {
    prefs.edit().putInt(buildKey(section, key), number).apply();
  }

  public void putLong2(String section, String key, long value) {
    prefs.edit().putLong(buildKey(section, key), value).apply();
  }

  public void putString3(String section, String key, String value) {
    prefs.edit().putString(buildKey(section, key), value).apply();
  }

  public void putStringSet3(String section, String key, Set<String> values) {
    prefs.edit().putStringSet(buildKey(section, key), values).apply();
  }
}
