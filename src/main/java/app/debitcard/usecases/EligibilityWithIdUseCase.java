/*
 * Suspending lookup of an EligibilityResponse for a single card id, delivered via the
 * continuation.
 */
package app.debitcard.usecases;

import com.dralevan.debitcard.network.response.ordercards.EligibilityResponse;

import kotlin.coroutines.Continuation;

public interface EligibilityWithIdUseCase {
  Object getEligibility(String cardId, Continuation<? super EligibilityResponse> continuation);
}
