package app.invest.account;

import java.util.concurrent.TimeUnit;

/**
 * Value holder that records when it was created.
 *
 * @param <T> container content type
 */
public class CacheEntry<T> {

  private final T value;

  private final long createdAt;

  public CacheEntry(T value) {
    this.value = value;
    // Wall-clock time, so a clock change moves the computed age.
    this.createdAt = System.currentTimeMillis();
  }

  /**
   * Whole hours only, rounded down by integer division: 119 minutes gives 1.
   */
  public long getAgeHours() {
    return (System.currentTimeMillis() - createdAt) / TimeUnit.HOURS.toMillis(1);
  }

  public T getValue() {
    return value;
  }
}
