/*
 * Contract for fetching a card's details by id with an optional forced refresh, plus a
 * cache-clearing call; the nested helper supplies forceRefresh=false when the caller leaves it
 * out.
 */
package app.debitcard.usecases;

import com.dralevan.debitcard.network.response.carddetails.DebitCardDetailsResponse;

import kotlin.coroutines.Continuation;

public interface DebitCardDetailsUseCase {
  Object getDebitCardDetails(String cardId, boolean forceRefresh, Continuation<? super DebitCardDetailsResponse> continuation);

  void clearCache();

  public final class DefaultImpls {
    // Fills in default values for the arguments flagged in mask.
    public static Object getDebitCardDetails$default(DebitCardDetailsUseCase debitCardDetailsUseCase, String cardId, boolean forceRefresh, Continuation continuation, int mask, Object handler) {
      // A non-null handler is rejected before any default is applied.
      if (handler != null) {
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: invoke");
      }
      // Bit 2 flags the second parameter, forceRefresh: mask 2 forwards false, mask 0 forwards the
      // caller's value.
      if ((mask & 2) != 0) {
        forceRefresh = false;
      }
      return debitCardDetailsUseCase.getDebitCardDetails(cardId, forceRefresh, continuation);
    }
  }
}
