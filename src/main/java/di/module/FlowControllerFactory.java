/*
 * Supplies a FlowController for injection by delegating to FeatureModule.provideFlowController.
 * The three providers are read only when get() runs, not at construction, so each call pulls
 * current instances and builds a new FlowControllerImpl. create() is a plain alias for the
 * constructor.
 */
package di.module;

import com.dralevan.MobileBanking.managers.AccountsManager;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import api2.CustomerService;

import account.details.AccountDetailsInteractor;

import di.module.FeatureComponent.FeatureModule;

import flow.FlowController;

public final class FlowControllerFactory implements Factory<FlowController> {

  private final FeatureModule module;

  private final Provider<AccountsManager> managerProvider;

  private final Provider<CustomerService> dataProvider;

  private final Provider<AccountDetailsInteractor> configProvider;

  public FlowControllerFactory(FeatureModule module, Provider<AccountsManager> managerProvider,
      Provider<CustomerService> dataProvider, Provider<AccountDetailsInteractor> configProvider) {
    this.module = module;
    this.managerProvider = managerProvider;
    this.dataProvider = dataProvider;
    this.configProvider = configProvider;
  }

  public static FlowControllerFactory create(FeatureModule module,
      Provider<AccountsManager> managerProvider, Provider<CustomerService> dataProvider,
      Provider<AccountDetailsInteractor> configProvider) {
    return new FlowControllerFactory(module, managerProvider, dataProvider, configProvider);
  }

  public static FlowController provideFlow(FeatureModule module, AccountsManager manager,
      CustomerService data, AccountDetailsInteractor config) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so callers
    // of provideFlow never receive a null controller.
    return Preconditions.checkNotNullFromProvides(module.provideFlowController(manager, data, config));
  }

  @Override
  public FlowController get() {
    // Arguments are fetched in the order manager, data, config, matching the parameter order of
    // the module method.
    return provideFlow(this.module, this.managerProvider.get(), this.dataProvider.get(), this.configProvider.get());
  }
}
