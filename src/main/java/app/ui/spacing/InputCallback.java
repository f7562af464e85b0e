/*
 * Callback with a single method, invoked when some input changes.
 */
package app.ui.spacing;

public interface InputCallback {
  void onInputChanged();
}
