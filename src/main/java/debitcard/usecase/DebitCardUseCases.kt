/*
 * Bundles four injected use cases into one holder, so a consumer takes a single dependency and
 * reaches each of them through a public property.
 */
package debitcard.usecase

import app.debitcard.usecases.DebitCardImageUseCase
import app.debitcard.usecases.GetDebitCardsListNetUseCase
import app.debitcard.usecases.LockCardUseCase
import javax.inject.Inject

class DebitCardUseCases @Inject constructor(
    val getDebitCardsListNetUseCase: GetDebitCardsListNetUseCase,
    val debitCardImageUIUseCase: DebitCardImageUseCase,
    val manageCardRowUIUseCase: ManageCardRowUseCase,
    val lockDebitCardNetUseCase: LockCardUseCase,
)
