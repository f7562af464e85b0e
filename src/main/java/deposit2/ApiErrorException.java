/*
 * Unchecked exception that keeps its text only in its own field and never passes it to the
 * superclass, so getMessage returns null and getErrorMessage must be used.
 */
package deposit2;

public class ApiErrorException extends RuntimeException {
  private final String errorMessage;

  public ApiErrorException(String errorMessage) {
    this.errorMessage = errorMessage;
  }

  public String getErrorMessage() {
    return errorMessage;
  }
}
