package app.init;

/**
 * Represents the contract for an interface
 * which initializes context-specific actions.
 */
public interface ChallengeCallbacks {
  /**
   * Registers the given callback to be
   * notified when initialization succeeds
   * or fails.
   */
  void register(ChallengeCallback callback);

  /**
   * Implemented by parties wishing to receive
   * a callback when the initialization task
   * succeeds, or fails.
   *
   * @see ChallengeCallbacks
   */
  interface ChallengeCallback {
    /**
     * Notify the callee that the implementing
     * class has successfully initialized.
     */
    void onSuccess(Class<? extends ChallengeCallbacks> initializerClass);

    /**
     * Notify the callee that the implementing
     * class has failed to initialize.
     */
    void onFailure(Class<? extends ChallengeCallbacks> initializerClass);
  }
}
