package app.init;

/**
 * Represents the contract for an object
 * which initializes the applications
 * required resources in the background.
 */
public interface AsyncInitializer {
  /**
   * Starts initialization if invokeNow is set and
   * initialization has neither completed nor begun.
   * Returns whether initialization has completed
   * without failures.
   */
  boolean ensureInitialized(boolean invokeNow);

  /**
   * Implemented by objects which listen
   * for the completion of the initialization
   * process.
   */
  interface Callback {
    /**
     * Called when the initialization
     * process has completed without failures.
     * Always called on the main thread.
     */
    void onComplete();

    /**
     * Called with 0 when the initialization
     * process did not complete successfully.
     */
    void onProgress(int percent);
  }
}
