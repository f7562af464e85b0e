/*
 * Locks or unlocks a card by wrapping the lock flag and the usePrint flag in a LockCardRequest and
 * sending it to the repository for that card id.
 */
package app.debitcard.usecases

import com.dralevan.debitcard.network.request.LockCardRequest
import com.dralevan.debitcard.network.response.common.LockCardResponse
import app.debitcard.data.DebitCardRepository
import javax.inject.Inject

class LockCardUseCaseImpl @Inject constructor(private val debitCardRepository: DebitCardRepository) : LockCardUseCase {

    override suspend fun lockCard(cardId: String, lockCard: Boolean, usePrint: Boolean): LockCardResponse =
            debitCardRepository.lockCard(cardId, LockCardRequest(lockCard, usePrint))
}
