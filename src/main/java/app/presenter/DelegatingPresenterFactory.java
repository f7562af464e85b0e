/*
 * Adapts PresenterFactory to InstitutionDetailViewModel.Factory, so a view model can be built for
 * an Institution supplied at call time.
 */
package app.presenter;

import dagger.internal.InstanceFactory;
import banking.accounts.Institution;

import javax.inject.Provider;

public final class DelegatingPresenterFactory
    implements InstitutionDetailViewModel.Factory {
  private final PresenterFactory factory;

  DelegatingPresenterFactory(PresenterFactory factory) {
    this.factory = factory;
  }

  public static Provider<InstitutionDetailViewModel.Factory> create(
      PresenterFactory factory) {
    // InstanceFactory hands out this one adapter on every get, while each create(Institution) call
    // still builds a new view model.
    return InstanceFactory.create(new DelegatingPresenterFactory(factory));
  }

  @Override
  public InstitutionDetailViewModel create(Institution institution) {
    return factory.createPresenter(institution);
  }
}
