package app.debitcard.usecases

import app.debitcard.data.DebitCardRepository
import com.dralevan.debitcard.network.response.transactions.Transactions
import javax.inject.Inject

/**
 * Loads the transactions of one card (the first page the server gives) and keeps the last list,
 * so screens opened again for the same card reuse it unless forceRefresh is set.
 */
class GetTransactionsNetUseCaseImpl @Inject constructor(
    private val debitCardRepository: DebitCardRepository
) : GetTransactionsNetUseCase {

    private var cachedCardId: String? = null
    private var cachedTransactions: List<Transactions>? = null

    override fun hasCachedTransactions(): Boolean = cachedTransactions != null

    override suspend fun getTransactions(cardId: String, forceRefresh: Boolean): List<Transactions> {
        val cached = cachedTransactions
        if (!forceRefresh && cached != null && cachedCardId == cardId) return cached
        val transactions = debitCardRepository.getTransactions(cardId, null).pageInfo?.transactionsList.orEmpty()
        cachedCardId = cardId
        cachedTransactions = transactions
        return transactions
    }
}
