/*
 * Suspending request that orders a card by id with a delivery option and yields a
 * DebitCardDetailsResponse.
 */
package app.debitcard.usecases;

import com.dralevan.debitcard.network.response.carddetails.DebitCardDetailsResponse;

import kotlin.coroutines.Continuation;

public interface OrderCardUseCase {
  Object orderCard(String cardId, String deliveryOption, Continuation<? super DebitCardDetailsResponse> continuation);
}
