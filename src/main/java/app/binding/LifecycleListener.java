package app.binding;

/**
 * The host of the IRA help list (BindingTarget): opens the how-to-return screen or the call-us dialog.
 */
public interface LifecycleListener {

  public void openBindingSink();

  public void onCallAllyClicked();

}
