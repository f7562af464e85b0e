package lifecycle;

/**
 * Receives the start, stop and destroy steps of the lifecycle its owner follows.
 */
public interface LifecycleListener {

    void onStart();

    void onStop();

    void onDestroy();
}
