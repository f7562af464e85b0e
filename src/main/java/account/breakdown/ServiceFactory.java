/*
 * Builds BreakdownViewModel instances for the injection graph from three providers: the accounts
 * manager, the account grouper and Android resources. The providers are stored at construction and
 * not called until get(), which resolves all three and hands them to newInstance, which only calls
 * the view model constructor.
 */
package account.breakdown;

import android.content.res.Resources;

import javax.inject.Provider;

import accounts.grouping.AccountGrouper;

import com.dralevan.MobileBanking.managers.AccountsManager;

import dagger.internal.Factory;

public final class ServiceFactory implements Factory<BreakdownViewModel> {
   private final Provider<AccountsManager> clientProvider;
   private final Provider<AccountGrouper> serviceProvider;
   private final Provider<Resources> resourcesProvider;

   public ServiceFactory(Provider<AccountsManager> clientProvider, Provider<AccountGrouper> serviceProvider, Provider<Resources> resourcesProvider) {
      this.clientProvider = clientProvider;
      this.serviceProvider = serviceProvider;
      this.resourcesProvider = resourcesProvider;
   }

   public static ServiceFactory create(Provider<AccountsManager> clientProvider, Provider<AccountGrouper> serviceProvider, Provider<Resources> resourcesProvider) {
      return new ServiceFactory(clientProvider, serviceProvider, resourcesProvider);
   }

   /**
    * Lets code that already holds the three dependencies build the view model without going
    * through providers.
    */
   public static BreakdownViewModel newInstance(AccountsManager accountsManager, AccountGrouper accountGrouper, Resources resources) {
      return new BreakdownViewModel(accountsManager, accountGrouper, resources);
   }

   @Override
   public BreakdownViewModel get() {
      // Each call asks every provider again, so whether dependencies are shared or fresh depends
      // on those providers, and the argument order must match the BreakdownViewModel constructor.
      return newInstance(this.clientProvider.get(), this.serviceProvider.get(), this.resourcesProvider.get());
   }
}
