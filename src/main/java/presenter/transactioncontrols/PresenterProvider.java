/*
 * Builds SecurityQuestionsPresenterImpl objects. createPresenter takes the view from its caller
 * and pulls an EavInteractor and a UserInfoProvider from the two held providers at call time. It
 * passes all three to newInstance, which runs the constructor.
 */
package presenter.transactioncontrols;

import app.api2.EavInteractor;

import javax.inject.Provider;

import provider.UserInfoProvider;

public final class PresenterProvider {
    private final Provider<EavInteractor> transactionService;
    private final Provider<UserInfoProvider> repository;

    public PresenterProvider(Provider<EavInteractor> transactionService, Provider<UserInfoProvider> repository) {
        this.transactionService = transactionService;
        this.repository = repository;
    }

    public static PresenterProvider create(Provider<EavInteractor> transactionService, Provider<UserInfoProvider> repository) {
        return new PresenterProvider(transactionService, repository);
    }

    public static SecurityQuestionsPresenterImpl newInstance(TransactionControlsPresenter view, EavInteractor transactionService, UserInfoProvider repository) {
        return new SecurityQuestionsPresenterImpl(view, transactionService, repository);
    }

    public SecurityQuestionsPresenterImpl createPresenter(TransactionControlsPresenter view) {
        // Both providers are read on every call, so each presenter gets whatever instances they
        // hand out at that moment, not ones fixed when this object was built.
        return newInstance(view, this.transactionService.get(), this.repository.get());
    }
}
