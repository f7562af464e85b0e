/*
 * Builds the invoice-payment presenter for the landing screen from six inputs: schedulers,
 * resources, the payment view, the payee repository, session state and the pop manager. The
 * module's createPresenter turns them into a new limit presenter. get() is the runtime path, while
 * create() and the static provideLanding let component code build the factory or call the
 * provision directly.
 */
package app.di.providers;

import android.content.res.Resources;

import javax.inject.Provider;

import app.auth3.PopManager;
import app.content.PayeeRepository;
import app.di.providers.RtpLandingInjector.RtpLandingModule;
import app.mapping.SessionState;
import app.rx.SchedulerTransformers;
import app.transfer2.InvoicePaymentPresenter;
import app.transfer2.InvoicePaymentPresenter.InvoicePaymentView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RtpLandingFactory implements Factory<InvoicePaymentPresenter> {
  private final RtpLandingModule module;

  private final Provider<SchedulerTransformers> schedulersProvider;

  private final Provider<Resources> resourcesProvider;

  private final Provider<InvoicePaymentView> viewProvider;

  private final Provider<PayeeRepository> payeeRepositoryProvider;

  private final Provider<SessionState> sessionStateProvider;

  private final Provider<PopManager> popManagerProvider;

  public RtpLandingFactory(RtpLandingModule module,
      Provider<SchedulerTransformers> schedulersProvider, Provider<Resources> resourcesProvider,
      Provider<InvoicePaymentView> viewProvider, Provider<PayeeRepository> payeeRepositoryProvider,
      Provider<SessionState> sessionStateProvider, Provider<PopManager> popManagerProvider) {
    this.module = module;
    this.schedulersProvider = schedulersProvider;
    this.resourcesProvider = resourcesProvider;
    this.viewProvider = viewProvider;
    this.payeeRepositoryProvider = payeeRepositoryProvider;
    this.sessionStateProvider = sessionStateProvider;
    this.popManagerProvider = popManagerProvider;
  }

  @Override
  public InvoicePaymentPresenter get() {
    // The provider calls follow provideLanding's parameter order exactly, and each one is resolved
    // again per call. Reordering two same-typed arguments would still compile but mix up inputs.
    return provideLanding(module, schedulersProvider.get(), resourcesProvider.get(), viewProvider.get(), payeeRepositoryProvider.get(), sessionStateProvider.get(), popManagerProvider.get());
  }

  public static RtpLandingFactory create(RtpLandingModule module,
      Provider<SchedulerTransformers> schedulersProvider, Provider<Resources> resourcesProvider,
      Provider<InvoicePaymentView> viewProvider, Provider<PayeeRepository> payeeRepositoryProvider,
      Provider<SessionState> sessionStateProvider, Provider<PopManager> popManagerProvider) {
    return new RtpLandingFactory(module, schedulersProvider, resourcesProvider, viewProvider, payeeRepositoryProvider, sessionStateProvider, popManagerProvider);
  }

  /**
   * Returns a new presenter per call, since the module uses new and nothing here caches. A null
   * result is turned into a NullPointerException by Dagger's provides check.
   */
  public static InvoicePaymentPresenter provideLanding(RtpLandingModule instance,
      SchedulerTransformers schedulers, Resources resources, InvoicePaymentView view,
      PayeeRepository repository, SessionState state, PopManager manager) {
    return Preconditions.checkNotNullFromProvides(instance.createPresenter(schedulers, resources, view, repository, state, manager));
  }
}
