/*
 * Holds a Cipher2 engine that subclasses assign, exposes it, and passes output-size queries on to
 * it. The protected constructor does nothing, so the engine starts out null.
 */
package app.crypto3;

/**
 * Base class holding the underlying cipher engine.
 */
public class BaseCipher {
  protected Cipher2 engine;

  protected BaseCipher() {
    // no-op
  }

  public void init(boolean encrypting, CipherParameters parameters) throws IllegalArgumentException {
    throw null;
  }

  public int processBytes(byte[] in, int inOffset, int length, byte[] out, int outOffset)
      throws InvalidCipherException, IllegalStateException {
    throw null;
  }

  public int update(byte[] iv, int len) throws InvalidCipherException, IllegalStateException, CipherException {
    throw null;
  }

  public int getUpdateOutputSize(int len) {
    throw null;
  }

  public int getOutputSize() {
    // The engine must be assigned first, because a null engine here throws NullPointerException.
    return engine.getOutputSize();
  }

  public Cipher2 getEngine() {
    return engine;
  }
}
