/*
 * Fetches the general order-card eligibility, with no card id, by delegating directly to the debit
 * card repository without caching.
 */
package app.debitcard.usecases

import com.dralevan.debitcard.network.response.ordercards.EligibilityResponse
import app.debitcard.data.DebitCardRepository
import javax.inject.Inject

class GetEligibilityNetUseCaseImpl @Inject constructor(private val debitCardRepository: DebitCardRepository) : GetEligibilityNetUseCase {

    override suspend fun getEligibility(): EligibilityResponse {
        return debitCardRepository.getEligibility()
    }
}
