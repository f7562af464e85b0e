/*
 * Reads merchant categories from the CMS debit card transaction-controls content.
 */
package app.debitcard.controls

import app.cms.CmsRepository
import com.dralevan.cms.network.model.DebitCardTransactionControlsItem
import com.dralevan.debitcard.network.response.base.DebitCardGenericException
import javax.inject.Inject

class GetMerchantCategoriesUIUseCaseImpl @Inject constructor(private val cmsRepository: CmsRepository) : ControlsFetcher {

  override suspend fun fetchTransactionControls(): List<DebitCardTransactionControlsItem> {
    // A null content object or null category list becomes a DebitCardGenericException instead of
    // an empty list.
    return cmsRepository.getDebitCardTransactionControls()?.merchantCategories
        ?: throw DebitCardGenericException(Exception())
  }
}
