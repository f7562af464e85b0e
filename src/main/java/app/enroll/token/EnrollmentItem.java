package app.enroll.token;

import app.enroll.model.Token;

public abstract class EnrollmentItem {

  private final Token token;

  private final int priority;

  public EnrollmentItem(Token token, int priority) {
    this.token = token;
    this.priority = priority;
  }

  /**
   * Returns the token given at construction. It can be null, as AddNewTokenItem shows.
   */
  public Token getConfig() {
    return token;
  }

  public int getPriority() {
    return priority;
  }
}
