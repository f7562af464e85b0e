package app.invest.account;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Size-limited, access-ordered cache; reads and writes are guarded by a lock.
 *
 * @param <K> placeholder key type
 * @param <V> container content object
 */
public class LruCache2<K, V> extends LinkedHashMap<K, V> {

  private final int maxSize;

  private final Lock lock = new ReentrantLock();

  public LruCache2(int maxEntries) {
    // The third argument true makes iteration follow access order, so get() counts as a use and
    // moves the entry to the tail.
    super(maxEntries, 0.75f, true);
    maxSize = maxEntries;
  }

  @Override
  public V get(Object key) {
    try {
      // get() must hold the lock too, because in access order a read reorders the map.
      lock.lock();
      return super.get(key);
    } finally {
      lock.unlock();
    }
  }

  @Override
  public V put(K key, V value) {
    try {
      lock.lock();
      return super.put(key, value);
    } finally {
      lock.unlock();
    }
  }

  /**
   * Drops the least recently used entry once the cache exceeds its size limit.
   *
   * @param eldest cached object
   * @return remove trigger
   */
  @Override
  protected boolean removeEldestEntry(Map.Entry<K, V> eldest) {
    // Runs after each insertion; with maxSize 2, putting a third key evicts the least recently
    // accessed one.
    return size() > maxSize;
  }
}
