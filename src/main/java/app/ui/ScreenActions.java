package app.ui;

/**
 * Callbacks from the screen; both actions carry a single string value.
 */
public interface ScreenActions {
  void dismiss();

  void onPrimaryAction(String value);

  void onSecondaryAction(String value);
}
