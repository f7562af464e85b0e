/*
 * Declares injection into the request activity, a static slot for an injector instance, and a
 * module that keeps one invoice view. The module creates a new inbound-invoice presenter from a
 * view, schedulers and the service.
 */
package app.di.providers;

import app.rx.SchedulerTransformers;
import app.transfer2.InboundInvoicePresenter;
import app.transfer2.InboundInvoicePresenterImpl;
import api2.ZelleService;
import com.dralevan.MobileBanking.rtp.RTPActivity;

public interface RtpActivityInjector {
  void inject(RTPActivity activity);

  /** The subcomponent the open request screen was injected from (RTPActivity.initInjection). */
  final class Holder {
    /**
     * Public, static and mutable; release() sets it back to null, so any reader has to handle
     * null.
     */
    public static RtpActivityInjector current;
  }

  /** Drops the request screen's subcomponent when that screen goes away. */
  static void release() {
    Holder.current = null;
  }

  class RtpActivityModule {

    private final InboundInvoicePresenter.InvoiceView mFlowFactory;

    public RtpActivityModule(InboundInvoicePresenter.InvoiceView flowFactory) {
      mFlowFactory = flowFactory;
    }

    /**
     * Returns a new InboundInvoicePresenterImpl each call, built from the factory argument, not
     * from mFlowFactory.
     */
    InboundInvoicePresenter createFlow(InboundInvoicePresenter.InvoiceView factory, SchedulerTransformers schedulers, ZelleService service) {
      return new InboundInvoicePresenterImpl(factory, schedulers, service);
    }

    InboundInvoicePresenter.InvoiceView getFlowFactory() {
      return mFlowFactory;
    }
  }
}
