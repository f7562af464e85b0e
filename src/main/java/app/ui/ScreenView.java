package app.ui;

/**
 * Rendering surface for the screen: loading state, title and message.
 */
public interface ScreenView {
  void setLoading(boolean loading);

  void showTitle(String title);

  void showMessage(String message);
}
