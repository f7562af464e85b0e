package factory;

import app.viewmodel.factory.NetworthCategoryViewModelFactory;
import app.wealth.viewmodel.NetWorthSummaryFactory;
import app.wealth.viewmodel.NetworthCategoryViewModel;

import com.dralevan.wealth.data.enums.networth.NetWorthGroupType;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

/**
 * The assisted NetworthCategoryViewModelFactory: each create(typeGroup) asks the
 * NetWorthSummaryFactory for a new view model for that group.
 */
public final class NetworthCategoryViewModelFactoryModule implements NetworthCategoryViewModelFactory {
  private final NetWorthSummaryFactory delegateFactory;

  NetworthCategoryViewModelFactoryModule(NetWorthSummaryFactory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public NetworthCategoryViewModel create(NetWorthGroupType typeGroup) {
    return delegateFactory.createFor(typeGroup);
  }

  public static Provider<NetworthCategoryViewModelFactory> provide(NetWorthSummaryFactory delegateFactory) {
    return InstanceFactory.create(new NetworthCategoryViewModelFactoryModule(delegateFactory));
  }
}
