/*
 * Factory that returns the invoice-payment view held by the landing module, read through
 * getBuilder() each time get() runs. A module built with a null view makes Dagger's provides check
 * throw NullPointerException on request.
 */
package app.di.providers;

import app.di.providers.RtpLandingInjector.RtpLandingModule;
import app.transfer2.InvoicePaymentPresenter.InvoicePaymentView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RtpLandingBuilderProvider implements Factory<InvoicePaymentView> {
  private final RtpLandingModule module;

  public RtpLandingBuilderProvider(RtpLandingModule module) {
    this.module = module;
  }

  @Override
  public InvoicePaymentView get() {
    return provideBuilder(module);
  }

  public static RtpLandingBuilderProvider create(RtpLandingModule module) {
    return new RtpLandingBuilderProvider(module);
  }

  public static InvoicePaymentView provideBuilder(RtpLandingModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.getBuilder());
  }
}
