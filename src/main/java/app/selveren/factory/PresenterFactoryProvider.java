/*
 * Adapts PresenterFactory to the SelveRenItemsViewModelFactory interface, so each create call
 * returns a new view model from providePresenter. provide wraps one adapter in a Dagger
 * InstanceFactory, whose provider returns that same adapter every time.
 */
package app.selveren.factory;

import app.selveren.SelveRenViewModel;
import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class PresenterFactoryProvider implements SelveRenItemsViewModel.SelveRenItemsViewModelFactory {
  private final PresenterFactory presenterFactory;

  PresenterFactoryProvider(PresenterFactory presenterFactory) {
    this.presenterFactory = presenterFactory;
  }

  @Override
  public SelveRenItemsViewModel create(SelveRenViewModel p1) {
    return presenterFactory.providePresenter(p1);
  }

  public static Provider<SelveRenItemsViewModel.SelveRenItemsViewModelFactory> provide(PresenterFactory presenterFactory) {
    return InstanceFactory.create(new PresenterFactoryProvider(presenterFactory));
  }
}
