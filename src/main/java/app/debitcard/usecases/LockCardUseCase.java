/*
 * Contract for setting a card's locked state, with an announce flag, returning a LockCardResponse;
 * the nested helper gives announce the default true when the caller omits it.
 */
package app.debitcard.usecases;

import com.dralevan.debitcard.network.response.common.LockCardResponse;

import kotlin.coroutines.Continuation;

public interface LockCardUseCase {
  Object lockCard(String cardId, boolean isLocked, boolean announce, Continuation<? super LockCardResponse> continuation);

  public final class DefaultImpls {
    // Fills in default values for the arguments flagged in mask.
    public static Object lockCard$default(LockCardUseCase lockCardUseCase, String cardId, boolean isLocked, boolean announce, Continuation continuation, int mask, Object handler) {
      if (handler != null) {
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: invoke");
      }
      // Bit 4 marks announce, the third parameter, as omitted: mask 4 forwards true even when
      // announce was passed as false. cardId and isLocked are never defaulted.
      if ((mask & 4) != 0) {
        announce = true;
      }
      return lockCardUseCase.lockCard(cardId, isLocked, announce, continuation);
    }
  }
}
