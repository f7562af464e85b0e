/*
 * Single-method callback signalling that an operation has finished.
 */
package callback;

public interface DoneCallback {
  void onDone();
}
