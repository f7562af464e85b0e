/*
 * Injection component for DepositFragment, with a module that builds the fragment's order-entry
 * presenter.
 */
package app.deposit3;

import android.content.res.Resources;

import app.deposit.mapping.DepositState;

import app.deposit5.DepositRequest;

import app.rx.SchedulerTransformers;

import app.util3.StringUtils;

import com.dralevan.MobileBanking.managers.AccountsManager;

import deposit.DepositRepository;

import deposit.DepositView;

public interface OrderEntryComponent {
   void inject(DepositFragment fragment);

   public static class OrderEntryModule {
      /**
       * Every call returns a new RdcLandingPresenter, passing the seven injected dependencies in
       * parameter order plus the shared StringUtils.INSTANCE, which is not injected.
       */
      OrderEntryPresenter providePresenter(SchedulerTransformers schedulerTransformers, Resources resources, DepositRepository depositRepository, DepositView depositView, DepositRequest depositRequest, AccountsManager accountsManager, DepositState depositState) {
         return new RdcLandingPresenter(schedulerTransformers, resources, depositRepository, depositView, depositRequest, accountsManager, depositState, StringUtils.INSTANCE);
      }
   }
}
