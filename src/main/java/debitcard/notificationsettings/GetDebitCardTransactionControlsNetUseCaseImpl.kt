/*
 * Loads the debit card transaction controls from the CMS repository and throws a generic debit
 * card exception, instead of returning null, when the repository gives nothing back.
 */
package debitcard.notificationsettings

import app.cms.CmsRepository
import com.dralevan.cms.network.model.DebitCardTransactionControls
import com.dralevan.debitcard.network.response.base.DebitCardGenericException
import javax.inject.Inject

class GetDebitCardTransactionControlsNetUseCaseImpl @Inject constructor(
    private val cmsRepository: CmsRepository,
) : GetDebitCardTransactionControlsNetUseCase {

    override suspend fun invoke(): DebitCardTransactionControls {
        return cmsRepository.getDebitCardTransactionControls() ?: throw DebitCardGenericException(Exception())
    }
}
