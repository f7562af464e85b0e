/*
 * Builds DataManager objects for dependency injection from four use-case providers: transfer
 * details, transfer speed, withdrawal date and bank-transfer submission. The constructor or the
 * static create stores the providers. Each get() call asks every provider for an instance and
 * passes the four to newInstance, which constructs a new DataManager. newInstance can also be
 * called directly with ready use cases, bypassing the providers.
 */
package app.factory3;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.wealth.factory.GetTransferDetailsUseCase;
import app.wealth.factory.GetTransferSpeedUseCase;
import app.wealth.factory.GetWithdrawalDateUseCase;
import app.wealth.factory.SubmitBankTransferUseCase;

public final class ServiceFactory implements Factory<DataManager> {

    /**
     * The four provider fields keep the constructor's order, and get() reads them in that same
     * order, which must match DataManager's parameter order.
     */
    private final Provider<GetTransferDetailsUseCase> primaryProvider;
    private final Provider<GetTransferSpeedUseCase> secondaryProvider;
    private final Provider<GetWithdrawalDateUseCase> tertiaryProvider;
    private final Provider<SubmitBankTransferUseCase> quaternaryProvider;

    public ServiceFactory(Provider<GetTransferDetailsUseCase> getTransferDetailsUseCaseProvider,
                          Provider<GetTransferSpeedUseCase> getTransferSpeedUseCaseProvider,
                          Provider<GetWithdrawalDateUseCase> getWithdrawalDateProvider,
                          Provider<SubmitBankTransferUseCase> submitTransferUseCaseProvider) {
        this.primaryProvider = getTransferDetailsUseCaseProvider;
        this.secondaryProvider = getTransferSpeedUseCaseProvider;
        this.tertiaryProvider = getWithdrawalDateProvider;
        this.quaternaryProvider = submitTransferUseCaseProvider;
    }

    @Override public DataManager get() {
        // The providers are called on every get() and nothing is cached here, so two calls give
        // two DataManager objects.
        return newInstance(primaryProvider.get(), secondaryProvider.get(), tertiaryProvider.get(), quaternaryProvider.get());
    }

    public static ServiceFactory create(Provider<GetTransferDetailsUseCase> getTransferDetailsUseCaseProvider,
                                        Provider<GetTransferSpeedUseCase> getTransferSpeedUseCaseProvider,
                                        Provider<GetWithdrawalDateUseCase> getWithdrawalDateUseCaseProvider,
                                        Provider<SubmitBankTransferUseCase> submitBankTransferUseCaseProvider) {
        return new ServiceFactory(getTransferDetailsUseCaseProvider, getTransferSpeedUseCaseProvider, getWithdrawalDateUseCaseProvider, submitBankTransferUseCaseProvider);
    }

    /**
     * Arguments are passed to DataManager positionally in the order details, speed, withdrawal
     * date, submit.
     */
    public static DataManager newInstance(GetTransferDetailsUseCase getTransferDetailsUseCase,
                                          GetTransferSpeedUseCase getTransferSpeedUseCase,
                                          GetWithdrawalDateUseCase getWithdrawalDateUseCase,
                                          SubmitBankTransferUseCase submitBankTransferUseCase) {
        return new DataManager(getTransferDetailsUseCase, getTransferSpeedUseCase, getWithdrawalDateUseCase, submitBankTransferUseCase);
    }
}
