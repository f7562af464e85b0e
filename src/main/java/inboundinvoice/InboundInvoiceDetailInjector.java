package inboundinvoice;

import app.zelle.details2.InboundInvoiceDetailFactory;
import app.zelle.details2.ZelleRequestDetailsContract;

/**
 * Sets the inbound invoice screen's injected presenter (the members injection app.injection.AppComponentImpl calls).
 */
public final class InboundInvoiceDetailInjector {

  public static void injectPresenter(InboundInvoiceDetailFactory instance, ZelleRequestDetailsContract presenter) {
    instance.setPresenter(presenter);
  }
}
