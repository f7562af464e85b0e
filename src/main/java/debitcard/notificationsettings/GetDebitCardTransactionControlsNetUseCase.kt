package debitcard.notificationsettings

import com.dralevan.cms.network.model.DebitCardTransactionControls

/** Loads the debit card transaction controls content. */
interface GetDebitCardTransactionControlsNetUseCase {
    suspend operator fun invoke(): DebitCardTransactionControls
}
