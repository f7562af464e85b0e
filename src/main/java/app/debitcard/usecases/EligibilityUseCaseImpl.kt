/*
 * Gets the order-card eligibility for one card id by passing the id straight to the debit card
 * repository and returning its response unchanged.
 */
package app.debitcard.usecases

import com.dralevan.debitcard.network.response.ordercards.EligibilityResponse
import app.debitcard.data.DebitCardRepository
import javax.inject.Inject

class EligibilityUseCaseImpl @Inject constructor(private val debitCardRepository: DebitCardRepository) : EligibilityWithIdUseCase {
    override suspend fun getEligibility(cardId: String): EligibilityResponse =
            debitCardRepository.getEligibilityForCard(cardId)
}
