package zelle.invoice;

import app.zelle.invoice.ZelleDeclineFragment;
import app.zelle.invoice.ZelleInvoiceContract;

/**
 * Sets the @Inject fields of ZelleDeclineFragment (the member injector its component calls).
 */
public final class ZelleDeclineFragmentInjector {
  private ZelleDeclineFragmentInjector() {
  }

  public static void injectPresenter(ZelleDeclineFragment instance, ZelleInvoiceContract presenter) {
    instance.setPresenter(presenter);
  }
}
