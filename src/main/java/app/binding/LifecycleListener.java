package app.binding;

/**
 * Start/stop notifications for a bound component.
 */
public interface LifecycleListener {

  public void onStart();

  public void onStop();

}
