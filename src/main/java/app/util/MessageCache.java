/*
 * Keeps up to 10 URL preview results in a lazily created singleton LruCache keyed by string,
 * evicting the least recently used entry when full.
 */
package app.util;

import android.util.LruCache;

import app.log2.Logger;

public class MessageCache {
  public static final String TAG = "j";
  private static MessageCache instance;
  private LruCache<String, UrlPreviewData> cache;

  private MessageCache(int size) {
    cache = new LruCache<>(size);
  }

  public static MessageCache getInstance() {
    if (instance == null) {
      instance = new MessageCache(10);
    }
    return instance;

  }

  /**
   * Adds only when the key is absent, so an existing preview is never replaced; the lookup also
   * marks that entry as recently used.
   */
  public void put(String key, UrlPreviewData data) {
    if (get(key) == null) {
      Logger.debug(TAG, "cache -- : ADD Key: " + key + " in total: " + cache.size());
      cache.put(key, data);
    }
  }

  public UrlPreviewData get(String key) {
    if (cache.get(key) != null) Logger.debug(TAG, "cache -- : GET found: " + key + " hit count: " + cache.hitCount());
    return cache.get(key);
  }
}
