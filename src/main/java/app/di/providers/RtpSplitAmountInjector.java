/*
 * Declares injection into the split-amount fragment and holds a module that keeps one amount view.
 * The module builds a new amount input presenter from resources, a view and the payment
 * interactor.
 */
package app.di.providers;

import android.content.res.Resources;

import app.content.PaymentInteractor;
import app.transfer2.AmountInputPresenter;
import app.transfer2.AmountInputPresenter.AmountView;
import app.transfer2.AmountInputPresenterImpl;
import com.dralevan.MobileBanking.rtp.RTPSplitAmountFragment;

public interface RtpSplitAmountInjector {
  void inject(RTPSplitAmountFragment fragment);

  class RtpSplitAmountModule {

    private final AmountView mView;

    public RtpSplitAmountModule(AmountView view) {
      mView = view;
    }

    AmountInputPresenter createPresenter(Resources resources, AmountView view,
        PaymentInteractor interactor) {
      return new AmountInputPresenterImpl(resources, view, interactor);
    }

    AmountView getBuilder() {
      return mView;
    }
  }
}
