/*
 * Holds one static monitor object that callers share through getLock for synchronization.
 */
package app.sync;

public final class LockHolder {

  private static final Object LOCK = new Object();

  public static final Object getLock() {
    return LOCK;
  }
}
