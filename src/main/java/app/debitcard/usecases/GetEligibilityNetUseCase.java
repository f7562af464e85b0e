/*
 * Suspending lookup of an EligibilityResponse that takes no card id; the result arrives via the
 * continuation.
 */
package app.debitcard.usecases;

import com.dralevan.debitcard.network.response.ordercards.EligibilityResponse;

import kotlin.coroutines.Continuation;

public interface GetEligibilityNetUseCase {
  Object getEligibility(Continuation<? super EligibilityResponse> continuation);
}
