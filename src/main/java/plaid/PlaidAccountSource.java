/*
 * Coroutine contract: submit sends a String, completing with Unit through the Continuation.
 */
package plaid;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface PlaidAccountSource {
  public abstract Object submit(String str, Continuation<? super Unit> continuation);
}
