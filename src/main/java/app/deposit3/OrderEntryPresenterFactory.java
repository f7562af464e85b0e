/*
 * Supplies OrderEntryPresenter instances to the injection graph by delegating to
 * OrderEntryModule.providePresenter. Seven providers are kept from construction; each get()
 * resolves every one, passes the results with the module to newInstance, and newInstance rejects a
 * null result through Preconditions.checkNotNullFromProvides.
 */
package app.deposit3;

import android.content.res.Resources;

import app.deposit.mapping.DepositState;

import app.deposit5.DepositRequest;

import app.rx.SchedulerTransformers;

import com.dralevan.MobileBanking.managers.AccountsManager;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import deposit.DepositRepository;

import deposit.DepositView;

import javax.inject.Provider;

public final class OrderEntryPresenterFactory implements Factory<OrderEntryPresenter> {
   /**
    * The module whose providePresenter does the real construction; the same instance is reused on
    * every get().
    */
   private final OrderEntryComponent.OrderEntryModule module;
   /**
    * Field names do not match their types: serviceProvider yields SchedulerTransformers,
    * quoteProvider the DepositRepository, orderProvider the DepositView, settingsProvider the
    * DepositRequest, sessionManagerProvider the AccountsManager and dispatcherProvider the
    * DepositState.
    */
   private final Provider<SchedulerTransformers> serviceProvider;
   private final Provider<Resources> resourcesProvider;
   private final Provider<DepositRepository> quoteProvider;
   private final Provider<DepositView> orderProvider;
   private final Provider<DepositRequest> settingsProvider;
   private final Provider<AccountsManager> sessionManagerProvider;
   private final Provider<DepositState> dispatcherProvider;

   public OrderEntryPresenterFactory(OrderEntryComponent.OrderEntryModule module, Provider<SchedulerTransformers> serviceProvider, Provider<Resources> resourcesProvider, Provider<DepositRepository> quoteProvider, Provider<DepositView> orderProvider, Provider<DepositRequest> settingsProvider, Provider<AccountsManager> sessionManagerProvider, Provider<DepositState> dispatcherProvider) {
      this.module = module;
      this.serviceProvider = serviceProvider;
      this.resourcesProvider = resourcesProvider;
      this.quoteProvider = quoteProvider;
      this.orderProvider = orderProvider;
      this.settingsProvider = settingsProvider;
      this.sessionManagerProvider = sessionManagerProvider;
      this.dispatcherProvider = dispatcherProvider;
   }

   /**
    * Equivalent to the constructor; the providers are only stored, so nothing is resolved until
    * get().
    */
   public static OrderEntryPresenterFactory create(OrderEntryComponent.OrderEntryModule module, Provider<SchedulerTransformers> serviceProvider, Provider<Resources> resourcesProvider, Provider<DepositRepository> quoteProvider, Provider<DepositView> orderProvider, Provider<DepositRequest> settingsProvider, Provider<AccountsManager> sessionManagerProvider, Provider<DepositState> dispatcherProvider) {
      return new OrderEntryPresenterFactory(module, serviceProvider, resourcesProvider, quoteProvider, orderProvider, settingsProvider, sessionManagerProvider, dispatcherProvider);
   }

   public static OrderEntryPresenter newInstance(OrderEntryComponent.OrderEntryModule module, SchedulerTransformers schedulerTransformers, Resources resources, DepositRepository depositRepository, DepositView depositView, DepositRequest depositRequest, AccountsManager accountsManager, DepositState depositState) {
      // checkNotNullFromProvides throws a NullPointerException if the module returns null, so
      // callers never receive a null presenter.
      return Preconditions.checkNotNullFromProvides(module.providePresenter(schedulerTransformers, resources, depositRepository, depositView, depositRequest, accountsManager, depositState));
   }

   @Override
   public OrderEntryPresenter get() {
      // Provider order must match the providePresenter parameter order, and since the module
      // creates a new RdcLandingPresenter each time, every get() yields a distinct presenter built
      // from freshly resolved dependencies.
      return newInstance(this.module, this.serviceProvider.get(), this.resourcesProvider.get(), this.quoteProvider.get(), this.orderProvider.get(), this.settingsProvider.get(), this.sessionManagerProvider.get(), this.dispatcherProvider.get());
   }
}
