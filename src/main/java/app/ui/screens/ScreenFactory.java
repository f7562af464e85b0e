/*
 * Dagger factory for TransactionMethodsViewModel. It stores six providers and, on every get, pulls
 * one value from each and passes them to newInstance in constructor order, so each call builds a
 * new view model from fresh lookups. Several field names do not match the types they hold; go by
 * the declared types when wiring or reordering.
 */
package app.ui.screens;

import android.content.res.Resources;

import app.debitcard.controls2.SaveTransactionControlsApi;
import app.debitcard.controls2.TransactionControlsApi;
import app.debitcard.usecases.DebitCardDetailsUseCase;
import dispatchers.DispatcherProvider;
import app.tracking2.AnalyticsTracker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ScreenFactory implements Factory<TransactionMethodsViewModel> {
    /**
     * Supplies the TransactionControlsApi, the first view model argument.
     */
    private final Provider<TransactionControlsApi> sourceProvider;

    /**
     * Despite its name, supplies a DebitCardDetailsUseCase, passed second.
     */
    private final Provider<DebitCardDetailsUseCase> formatterProvider;

    /**
     * Despite its name, supplies the SaveTransactionControlsApi, passed third.
     */
    private final Provider<SaveTransactionControlsApi> loggerProvider;

    /**
     * Despite its name, supplies the DispatcherProvider, passed fourth.
     */
    private final Provider<DispatcherProvider> clockProvider;

    private final Provider<Resources> resourcesProvider;

    /**
     * Despite its name, supplies the AnalyticsTracker, passed last.
     */
    private final Provider<AnalyticsTracker> preferencesProvider;

    public ScreenFactory(Provider<TransactionControlsApi> sourceProvider,
                         Provider<DebitCardDetailsUseCase> formatterProvider,
                         Provider<SaveTransactionControlsApi> loggerProvider,
                         Provider<DispatcherProvider> clockProvider,
                         Provider<Resources> resourcesProvider,
                         Provider<AnalyticsTracker> preferencesProvider) {
        this.sourceProvider = sourceProvider;
        this.formatterProvider = formatterProvider;
        this.loggerProvider = loggerProvider;
        this.clockProvider = clockProvider;
        this.resourcesProvider = resourcesProvider;
        this.preferencesProvider = preferencesProvider;
    }

    public static ScreenFactory create(Provider<TransactionControlsApi> sourceProvider,
                                       Provider<DebitCardDetailsUseCase> formatterProvider,
                                       Provider<SaveTransactionControlsApi> loggerProvider,
                                       Provider<DispatcherProvider> clockProvider,
                                       Provider<Resources> resourcesProvider,
                                       Provider<AnalyticsTracker> preferencesProvider) {
        return new ScreenFactory(
                sourceProvider, formatterProvider, loggerProvider, clockProvider, resourcesProvider, preferencesProvider);
    }

    /**
     * Passes arguments straight through in the same order as get supplies them; changing the
     * parameter order here needs the matching change in get and in the view model constructor.
     */
    public static TransactionMethodsViewModel newInstance(
            TransactionControlsApi source,
            DebitCardDetailsUseCase formatter,
            SaveTransactionControlsApi logger,
            DispatcherProvider clock,
            Resources resources,
            AnalyticsTracker preferences) {
        return new TransactionMethodsViewModel(
                source, formatter, logger, clock, resources, preferences);
    }

    @Override
    public TransactionMethodsViewModel get() {
        // Every provider's get runs on each call, so any reuse of instances must come from the
        // providers themselves, not from this factory.
        return newInstance(
                sourceProvider.get(), formatterProvider.get(), loggerProvider.get(), clockProvider.get(), resourcesProvider.get(), preferencesProvider.get());
    }
}
