/*
 * Factory that returns the invoice view stored in the activity module, via getFlowFactory(), on
 * each get(). If the module holds null, Dagger's provides check throws NullPointerException when
 * the view is requested.
 */
package app.di.providers;

import app.di.providers.RtpActivityInjector.RtpActivityModule;
import app.transfer2.InboundInvoicePresenter.InvoiceView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RtpFlowBuilderFactory implements Factory<InvoiceView> {
  private final RtpActivityModule module;

  public RtpFlowBuilderFactory(RtpActivityModule module) {
    this.module = module;
  }

  @Override
  public InvoiceView get() {
    return provideFlowBuilder(module);
  }

  public static RtpFlowBuilderFactory create(RtpActivityModule module) {
    return new RtpFlowBuilderFactory(module);
  }

  public static InvoiceView provideFlowBuilder(RtpActivityModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.getFlowFactory());
  }
}
