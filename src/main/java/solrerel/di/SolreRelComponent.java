/*
 * Declares injection into SolreRelFragment and the module that feeds it. The module keeps the
 * fragment it was built with and returns it as the deposit-slip view, wraps the CustomerService in
 * a RepositoryCompletableProvider, and builds a DepositSlipPresenter from the view, the data
 * provider and other services. Each provide call builds a new object; only the fragment is shared.
 */
package solrerel.di;

import android.content.res.Resources;

import app.adobe.AdobeBannerInteractor;
import app.deposit.ui.DepositSlipContract;
import app.deposit.ui.DepositSlipPresenter;
import app.reactive.CompletableProvider;
import app.reactive.RepositoryCompletableProvider;
import app.rx.SchedulerTransformers;
import app.user.CoreBankSettings;
import app.user.UserStatus;

import api2.CustomerService;

import com.dralevan.MobileBanking.AppController;
import com.dralevan.MobileBanking.accounts.manage.solrerel.SolreRelFragment;
import com.dralevan.MobileBanking.dashboard.ui.profile.CustomerInfoManager;

public interface SolreRelComponent {
  void inject(SolreRelFragment fragment);

  class SolreRelModule {
    private final SolreRelFragment fragment;

    public SolreRelModule(SolreRelFragment solreRelFragment) {
      fragment = solreRelFragment;
    }

    /**
     * The same fragment the module was created with, so that fragment is the presenter's view.
     */
    DepositSlipContract.View2 provideView() {
      return fragment;
    }

    CompletableProvider provideSlipsData(CustomerService slipsSource) {
      return new RepositoryCompletableProvider(slipsSource);
    }

    DepositSlipContract provideSlipsPresenter(
        SchedulerTransformers scheduler,
        Resources resources,
        DepositSlipContract.View2 view,
        CompletableProvider slipsData,
        CustomerInfoManager profileManager,
        AdobeBannerInteractor adobeBannerInteractor,
        AppController appController,
        UserStatus analyticsTrackerService,
        CoreBankSettings activityResourceProvider
    ) {
      return new DepositSlipPresenter(scheduler,
          resources,
          view,
          slipsData,
          profileManager,
          adobeBannerInteractor,
          analyticsTrackerService,
          activityResourceProvider);
    }
  }
}
