/*
 * Returns the transaction-method controls from the CMS repository's debit card transaction
 * controls, and throws DebitCardGenericException when they are missing.
 */
package app.debitcard.controls2

import app.cms.CmsRepository
import com.dralevan.cms.network.model.DebitCardTransactionControlsItem
import com.dralevan.debitcard.network.response.base.DebitCardGenericException
import javax.inject.Inject

class GetTransactionMethodsUIUseCaseImpl @Inject constructor(
    private val cmsRepository: CmsRepository
) :
    TransactionControlsApi {
    override suspend fun fetchTransactionControls(): List<DebitCardTransactionControlsItem> {
        // Either a null response or a null transactionMethods field leads to the throw, while an
        // empty list is returned as it is.
        return cmsRepository.getDebitCardTransactionControls()?.transactionMethods
            ?: throw DebitCardGenericException(Exception())
    }
}
