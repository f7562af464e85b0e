/*
 * Checked exception raised when the compression tables cannot be parsed or built, with a message,
 * a cause, both or neither.
 */
package com.telranix.compression;

public class TableException extends Exception {
  public TableException(String message, Exception cause) {
    super(message, cause);
  }

  public TableException(Exception cause) {
    super(cause);
  }

  public TableException(String message) {
    super(message);
  }

  public TableException() {
    super();
  }
}
