/*
 * Declares injection into the landing fragment and holds a module that keeps one invoice-payment
 * view. The module builds a new limit presenter, typed as an invoice-payment presenter, from
 * schedulers, resources, a view, the payee repository, session state and the pop manager.
 */
package app.di.providers;

import android.content.res.Resources;

import app.auth3.PopManager;
import app.content.PayeeRepository;
import app.mapping.SessionState;
import app.rx.SchedulerTransformers;
import app.transfer2.InvoicePaymentPresenter;
import app.transfer2.InvoicePaymentPresenter.InvoicePaymentView;
import app.transfer2.ZelleLimitPresenter;
import com.dralevan.MobileBanking.rtp.RTPLandingFragment;

public interface RtpLandingInjector {
  void inject(RTPLandingFragment fragment);

  class RtpLandingModule {

    private final InvoicePaymentView mView;

    public RtpLandingModule(InvoicePaymentView view) {
      mView = view;
    }

    /**
     * Passes the view argument, not mView, to the presenter.
     */
    InvoicePaymentPresenter createPresenter(SchedulerTransformers schedulers, Resources resources,
        InvoicePaymentView view, PayeeRepository repository, SessionState state,
        PopManager manager) {
      return new ZelleLimitPresenter(schedulers, resources, view, repository, state, manager);
    }

    InvoicePaymentView getBuilder() {
      return mView;
    }
  }
}
