/*
 * Builds the inbound-invoice presenter for the request activity. It takes an invoice view,
 * scheduler transformers and the service from three providers and passes them to the module's
 * createFlow. Despite their names, sessionProvider supplies the schedulers and accountProvider
 * supplies the service, as their types show.
 */
package app.di.providers;

import javax.inject.Provider;

import api2.ZelleService;
import app.di.providers.RtpActivityInjector.RtpActivityModule;
import app.rx.SchedulerTransformers;
import app.transfer2.InboundInvoicePresenter;
import app.transfer2.InboundInvoicePresenter.InvoiceView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RtpFlowFactory implements Factory<InboundInvoicePresenter> {
  private final RtpActivityModule module;

  private final Provider<InvoiceView> flowBuilderProvider;

  private final Provider<SchedulerTransformers> sessionProvider;

  private final Provider<ZelleService> accountProvider;

  public RtpFlowFactory(RtpActivityModule module,
      Provider<InvoiceView> flowBuilderProvider, Provider<SchedulerTransformers> sessionProvider,
      Provider<ZelleService> accountProvider) {
    this.module = module;
    this.flowBuilderProvider = flowBuilderProvider;
    this.sessionProvider = sessionProvider;
    this.accountProvider = accountProvider;
  }

  @Override
  public InboundInvoicePresenter get() {
    // All three providers are asked again on every call, and createFlow uses new, so each get()
    // returns a separate presenter.
    return provideFlow(module, flowBuilderProvider.get(), sessionProvider.get(), accountProvider.get());
  }

  public static RtpFlowFactory create(RtpActivityModule module,
      Provider<InvoiceView> flowBuilderProvider, Provider<SchedulerTransformers> sessionProvider,
      Provider<ZelleService> accountProvider) {
    return new RtpFlowFactory(module, flowBuilderProvider, sessionProvider, accountProvider);
  }

  /**
   * A null from createFlow becomes a NullPointerException through Dagger's check.
   */
  public static InboundInvoicePresenter provideFlow(RtpActivityModule instance,
      InboundInvoicePresenter.InvoiceView factory, SchedulerTransformers schedulers,
      ZelleService service) {
    return Preconditions.checkNotNullFromProvides(instance.createFlow(factory, schedulers, service));
  }
}
