/*
 * View contract taking a loading flag, a title and a subtitle text.
 */
package app.ui;

public interface ScreenView {
  void setLoading(boolean loading);

  void setTitle2(String title);

  void setSubtitle(String message);
}
