/*
 * Implements the presenter factory by handing each createPresenter call to one PresenterProvider.
 * create wraps a single instance in a Dagger InstanceFactory, so every get on that provider
 * returns the same factory.
 */
package presenter.transactioncontrols;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class PresenterFactoryImpl implements TransactionControlsView.PresenterFactory {


    private final PresenterProvider dependencies;

    PresenterFactoryImpl(PresenterProvider dependencies) {
        this.dependencies = dependencies;
    }

    public static Provider<TransactionControlsView.PresenterFactory> create(PresenterProvider dependencies) {
        return InstanceFactory.create(new PresenterFactoryImpl(dependencies));
    }

    @Override
    public SecurityQuestionsPresenterImpl createPresenter(TransactionControlsPresenter view) {
        return dependencies.createPresenter(view);
    }
}
