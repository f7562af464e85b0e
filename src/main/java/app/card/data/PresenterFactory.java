/*
 * Dagger factory that assembles a CardDetailsUseCases from thirteen collaborators: the card
 * details, image, lock, transactions and transaction controls use cases, the list item providers
 * and sources, the card item mapper and the transactions mapper. Each collaborator arrives as a
 * javax.inject Provider that is only stored, so nothing is created while the factory itself is
 * built. get resolves every provider and hands the results to newInstance, which calls the
 * CardDetailsUseCases constructor. The same argument order runs through the constructor, create,
 * newInstance and get, and it must match the CardDetailsUseCases constructor.
 */
package app.card.data;

import javax.inject.Provider;

import dagger.internal.Factory;

import app.debitcard.usecases.DebitCardDetailsUseCase;
import app.debitcard.usecases.DebitCardImageUseCase;
import app.debitcard.usecases.GetTransactionsNetUseCase;
import app.debitcard.usecases.GetTransactionsUIUseCase;
import app.debitcard.usecases.LockCardUseCase;
import debitcard.notificationsettings.GetDebitCardTransactionControlsNetUseCase;

public final class PresenterFactory implements Factory<CardDetailsUseCases>
{
    /**
     * Each Provider field is paired with its argument by type and position, not by name:
     * accountProvider, for one, yields the DebitCardImageUseCase and analyticsProvider the
     * transaction controls use case.
     */
    private final Provider<DebitCardDetailsUseCase> debitCardDetailsUseCaseProvider;
    private final Provider<FlagItemsProvider> listProvider;
    private final Provider<CardControlsItemsProvider> cardProvider;
    private final Provider<DebitCardImageUseCase> accountProvider;
    private final Provider<StringItemsProvider> stringItemsProvider;
    private final Provider<FlagPairItemsProvider> controlsProvider;
    private final Provider<FlagItemsSource> flagItemsProvider;
    private final Provider<CardItemMapper> detailsProvider;
    private final Provider<LockCardUseCase> transactionProvider;
    private final Provider<GetTransactionsNetUseCase> settingsProvider;
    private final Provider<GetTransactionsUIUseCase> historyProvider;
    private final Provider<TransactionsMapper> transactionsMapperProvider;
    private final Provider<GetDebitCardTransactionControlsNetUseCase> analyticsProvider;

    /**
     * Only stores the thirteen providers; none is called here, so resolving dependencies waits
     * until get.
     */
    public PresenterFactory(Provider<DebitCardDetailsUseCase> debitCardDetailsUseCaseProvider,
            Provider<FlagItemsProvider> listProvider, Provider<CardControlsItemsProvider> cardProvider,
            Provider<DebitCardImageUseCase> accountProvider, Provider<StringItemsProvider> stringItemsProvider, Provider<FlagPairItemsProvider> controlsProvider, Provider<FlagItemsSource> flagItemsProvider, Provider<CardItemMapper> detailsProvider, Provider<LockCardUseCase> transactionProvider, Provider<GetTransactionsNetUseCase> settingsProvider, Provider<GetTransactionsUIUseCase> historyProvider, Provider<TransactionsMapper> transactionsMapperProvider, Provider<GetDebitCardTransactionControlsNetUseCase> analyticsProvider)
    {
        this.debitCardDetailsUseCaseProvider = debitCardDetailsUseCaseProvider;
        this.listProvider = listProvider;
        this.cardProvider = cardProvider;
        this.accountProvider = accountProvider;
        this.stringItemsProvider = stringItemsProvider;
        this.controlsProvider = controlsProvider;
        this.flagItemsProvider = flagItemsProvider;
        this.detailsProvider = detailsProvider;
        this.transactionProvider = transactionProvider;
        this.settingsProvider = settingsProvider;
        this.historyProvider = historyProvider;
        this.transactionsMapperProvider = transactionsMapperProvider;
        this.analyticsProvider = analyticsProvider;
    }

    /**
     * Static entry point with the same parameter order as the constructor; it returns a new
     * factory on each call rather than a shared one.
     */
    public static PresenterFactory create(Provider<DebitCardDetailsUseCase> debitCardDetailsUseCaseProvider,
            Provider<FlagItemsProvider> listProvider, Provider<CardControlsItemsProvider> cardProvider,
            Provider<DebitCardImageUseCase> accountProvider, Provider<StringItemsProvider> stringItemsProvider, Provider<FlagPairItemsProvider> controlsProvider, Provider<FlagItemsSource> flagItemsProvider, Provider<CardItemMapper> detailsProvider, Provider<LockCardUseCase> transactionProvider, Provider<GetTransactionsNetUseCase> settingsProvider, Provider<GetTransactionsUIUseCase> historyProvider, Provider<TransactionsMapper> transactionsMapperProvider, Provider<GetDebitCardTransactionControlsNetUseCase> analyticsProvider)
    {
        return new PresenterFactory(debitCardDetailsUseCaseProvider,
                listProvider, cardProvider, accountProvider, stringItemsProvider, controlsProvider, flagItemsProvider, detailsProvider, transactionProvider, settingsProvider, historyProvider, transactionsMapperProvider, analyticsProvider);
    }

    /**
     * Builds the use-case bundle directly from ready instances, bypassing the providers. Parameter
     * names here differ from the field names, such as lostItemsProvider for the
     * CardControlsItemsProvider and cardItemsProvider for the FlagItemsSource; only order and type
     * decide where each value lands in the CardDetailsUseCases constructor.
     */
    public static CardDetailsUseCases newInstance(DebitCardDetailsUseCase debitCardDetailsUseCase,
            FlagItemsProvider deactivateItemsProvider, CardControlsItemsProvider lostItemsProvider,
            DebitCardImageUseCase debitCardImageUseCase, StringItemsProvider stringItemsProvider, FlagPairItemsProvider flagPairItemsProvider, FlagItemsSource cardItemsProvider, CardItemMapper cardItemMapper, LockCardUseCase lockCardUseCase, GetTransactionsNetUseCase getDebitCardTransactionsNetUseCase, GetTransactionsUIUseCase getDebitCardTransactionsUIUseCase, TransactionsMapper transactionsMapper, GetDebitCardTransactionControlsNetUseCase transactionControlsNetUseCase)
    {
        return new CardDetailsUseCases(debitCardDetailsUseCase,
                deactivateItemsProvider, lostItemsProvider, debitCardImageUseCase, stringItemsProvider, flagPairItemsProvider, cardItemsProvider, cardItemMapper, lockCardUseCase, getDebitCardTransactionsNetUseCase, getDebitCardTransactionsUIUseCase, transactionsMapper, transactionControlsNetUseCase);
    }

    /**
     * Java evaluates the arguments left to right, so the providers are called in the listed order
     * and their results go straight to newInstance; each call yields a new CardDetailsUseCases,
     * while whether its collaborators are new or shared depends on how each provider is scoped.
     */
    @Override
    public CardDetailsUseCases get()
    {
        return newInstance(debitCardDetailsUseCaseProvider.get(),
                listProvider.get(), cardProvider.get(), accountProvider.get(), stringItemsProvider.get(), controlsProvider.get(), flagItemsProvider.get(), detailsProvider.get(), transactionProvider.get(), settingsProvider.get(), historyProvider.get(), transactionsMapperProvider.get(), analyticsProvider.get());
    }
}
