package app.zelle.paymentdetails;

/**
 * Static setters for PaymentDetailsFragment's injected fields (called by app.injection.AppComponentImpl).
 */
public final class PaymentDetailsFragmentInjector {
  public static void injectPresenter(PaymentDetailsFragment instance, PaymentPresenter value) {
    instance.presenter = value;
  }
}
