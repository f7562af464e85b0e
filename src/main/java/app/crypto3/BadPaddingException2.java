/*
 * An unchecked InvalidCipherException subtype that carries only a message and no cause.
 */
package app.crypto3;

public class BadPaddingException2 extends InvalidCipherException {
  public BadPaddingException2(String msg) {
    super(msg);
  }
}
