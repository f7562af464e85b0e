package transactionamount

import app.debitcard.data.DebitCardRepository
import com.dralevan.debitcard.network.request.SaveTransactionControlsRequest
import com.dralevan.debitcard.network.response.TransactionControls.SaveTransactionControlsResponse
import com.dralevan.debitcard.network.response.carddetails.Declines
import java.math.BigDecimal
import javax.inject.Inject

/**
 * Saves the amount above which the card's transactions are declined, as the transaction amount of
 * the card's declines; -1 removes the limit.
 */
class SaveTransactionAmountUseCase @Inject constructor(private val debitCardRepository: DebitCardRepository) {
    suspend fun save(cardCustId: String, limit: BigDecimal): SaveTransactionControlsResponse =
        debitCardRepository.saveTransactionControls(
            cardCustId,
            SaveTransactionControlsRequest(Declines(transactionAmount = limit))
        )
}
