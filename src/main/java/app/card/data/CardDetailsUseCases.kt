/*
 * Bundles the card details screen's network and UI use cases into one injected holder, so a
 * consumer takes a single dependency and reaches each piece through a public property.
 */
package app.card.data

import app.debitcard.usecases.DebitCardDetailsUseCase
import app.debitcard.usecases.DebitCardImageUseCase
import app.debitcard.usecases.GetTransactionsNetUseCase
import app.debitcard.usecases.GetTransactionsUIUseCase
import app.debitcard.usecases.LockCardUseCase
import debitcard.notificationsettings.GetDebitCardTransactionControlsNetUseCase
import javax.inject.Inject

/**
 * Several fields are typed by interfaces that classes in this package implement, such as
 * AccountNumberItemsProvider as StringItemsProvider and CallUsBannerUIUseCaseImpl as
 * CardItemMapper. The implementation each field receives is therefore chosen by injection, not
 * here.
 */
class CardDetailsUseCases @Inject constructor(
    val detailsNetUseCase: DebitCardDetailsUseCase,
    val debitCardNotificationUIUseCase: FlagItemsProvider,
    val transactionControlUIUseCase: CardControlsItemsProvider,
    val debitCardImageUseCase: DebitCardImageUseCase,
    val cardDetailsItemUIUseCase: StringItemsProvider,
    val lockCardUIUseCase: FlagPairItemsProvider,
    val reportLostOrStolenUIUseCase: FlagItemsSource,
    val callUsBannerUIUseCase: CardItemMapper,
    val lockDebitCardNetUseCase: LockCardUseCase,
    val getTransactionsNetUseCase: GetTransactionsNetUseCase,
    val getTransactionsUIUseCase: GetTransactionsUIUseCase,
    val cardDetailsProcessTransactionsUIUseCase: TransactionsMapper,
    val getDebitCardTransactionControlsNetUseCase: GetDebitCardTransactionControlsNetUseCase
)
