/*
 * Declares injection into the amount fragment type spelled RtpAmountFragment and holds a module
 * that keeps one speed view. The module builds a new transfer presenter, typed as a recipient
 * view, from resources, a speed view, the payment interactor and schedulers.
 */
package app.di.providers;

import android.content.res.Resources;

import app.content.PaymentInteractor;
import app.rx.SchedulerTransformers;
import app.transfer2.ZelleTransferPresenter;
import app.transfer2.ZelleView;
import app.transfer2.ZelleView.ZelleSpeedView;
import com.dralevan.MobileBanking.rtp.RtpAmountFragment;

public interface RtpContactsInjector {
  void inject(RtpAmountFragment fragment);

  class RtpContactsModule {

    private final ZelleSpeedView mBuilder;

    public RtpContactsModule(ZelleSpeedView builder) {
      mBuilder = builder;
    }

    ZelleView.ZelleRecipientView createPresenter(Resources resources, ZelleSpeedView builder,
        PaymentInteractor interactor, SchedulerTransformers schedulers) {
      return new ZelleTransferPresenter(resources, builder, interactor, schedulers);
    }

    ZelleSpeedView getBuilder() {
      return mBuilder;
    }
  }
}
