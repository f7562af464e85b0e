/*
 * Fetches the details of one transaction and returns only the response's transactionDetail, which
 * may be null. Both ids may be null and are passed on unchanged.
 */
package app.debitcard.usecases

import com.dralevan.debitcard.network.response.transactions.Transactions
import app.debitcard.data.DebitCardRepository
import javax.inject.Inject

class GetTransactionDetailsNetUseCaseImpl @Inject constructor(private val debitCardRepository: DebitCardRepository) : GetTransactionDetailsNetUseCase {


    override suspend fun getTransactionDetail2(cardId: String?, transactionId : String?): Transactions? {
        val response = debitCardRepository.getTransactionDetails(cardId, transactionId)
        return response.transactionDetail
    }


}
