/*
 * Abstract base holding a token and an integer view type, both fixed at construction and exposed
 * only through getters.
 */
package app.enroll.token;

import app.enroll.model.Token;

public abstract class EnrollmentItem {

  private final Token token;

  private final int viewType;

  public EnrollmentItem(Token token, int viewType) {
    this.token = token;
    this.viewType = viewType;
  }

  public Token getToken() {
    return token;
  }

  public int getViewType() {
    return viewType;
  }
}
