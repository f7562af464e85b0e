/*
 * Declares injection into the amount fragment and holds a module that keeps one amount view. The
 * module builds a new amount presenter from resources, a view, the payment interactor, the payee
 * repository and schedulers.
 */
package app.di.providers;

import android.content.res.Resources;

import app.content.PayeeRepository;
import app.content.PaymentInteractor;
import app.rx.SchedulerTransformers;
import app.transfer2.ZelleAmountPresenter;
import app.transfer2.ZelleView;
import app.transfer2.ZelleView.ZelleAmountView;
import com.dralevan.MobileBanking.rtp.RTPAmountFragment;

public interface RtpAccountInjector {
  void inject(RTPAmountFragment fragment);

  class RtpAccountModule {

    private final ZelleAmountView mView;

    public RtpAccountModule(ZelleAmountView view) {
      mView = view;
    }

    /**
     * Uses the view argument, not mView, for the presenter. The result is typed as the broader
     * view interface.
     */
    ZelleView createAccount(Resources resources, ZelleAmountView view, PaymentInteractor interactor,
        PayeeRepository repository, SchedulerTransformers schedulers) {
      return new ZelleAmountPresenter(resources, view, interactor, repository, schedulers);
    }

    ZelleAmountView getBuilder() {
      return mView;
    }
  }
}
