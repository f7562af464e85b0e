package factory;

import app.viewmodel.factory.OverviewViewModelFactory;
import app.wealth.viewmodel.OverviewViewModel;
import app.wealth.viewmodel.ReportFactory;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

/**
 * The assisted OverviewViewModelFactory: each create(accountId) asks the ReportFactory for a new
 * overview view model for that account.
 */
public final class OverviewViewModelFactoryModule implements OverviewViewModelFactory {
  private final ReportFactory delegateFactory;

  OverviewViewModelFactoryModule(ReportFactory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public OverviewViewModel create(String accountId) {
    return delegateFactory.createWithId(accountId);
  }

  public static Provider<OverviewViewModelFactory> provide(ReportFactory delegateFactory) {
    return InstanceFactory.create(new OverviewViewModelFactoryModule(delegateFactory));
  }
}
