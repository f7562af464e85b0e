/*
 * Builds the recipient-token presenter. It resolves schedulers, the token view, the payee-account
 * repository and resources from their providers and passes them to the module's createPresenter.
 * get() serves runtime requests, while the static provideContactsToken lets component code pass
 * ready values. The class holds only the module and the four providers, with no cached result.
 */
package app.di.providers;

import android.content.res.Resources;

import javax.inject.Provider;

import app.content.PayeeAccountRepository;
import app.di.providers.RtpContactsTokenInjector.RtpContactsTokenModule;
import app.rx.SchedulerTransformers;
import app.transfer2.RecipientTokenPresenter;
import app.transfer2.RecipientTokenPresenter.RecipientTokenView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RtpContactsTokenFactory implements Factory<RecipientTokenPresenter> {
  private final RtpContactsTokenModule module;

  private final Provider<SchedulerTransformers> schedulersProvider;

  private final Provider<RecipientTokenView> viewProvider;

  private final Provider<PayeeAccountRepository> repositoryProvider;

  private final Provider<Resources> resourcesProvider;

  public RtpContactsTokenFactory(RtpContactsTokenModule module,
      Provider<SchedulerTransformers> schedulersProvider, Provider<RecipientTokenView> viewProvider,
      Provider<PayeeAccountRepository> repositoryProvider, Provider<Resources> resourcesProvider) {
    this.module = module;
    this.schedulersProvider = schedulersProvider;
    this.viewProvider = viewProvider;
    this.repositoryProvider = repositoryProvider;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public RecipientTokenPresenter get() {
    // Each call re-resolves every provider and yields a new RecipientTokenPresenterImpl, so
    // repeated injections do not share a presenter unless scoping is added around this factory.
    return provideContactsToken(module, schedulersProvider.get(), viewProvider.get(), repositoryProvider.get(), resourcesProvider.get());
  }

  public static RtpContactsTokenFactory create(RtpContactsTokenModule module,
      Provider<SchedulerTransformers> schedulersProvider,
      Provider<RecipientTokenView> viewProvider,
      Provider<PayeeAccountRepository> repositoryProvider,
      Provider<Resources> resourcesProvider) {
    return new RtpContactsTokenFactory(module, schedulersProvider, viewProvider, repositoryProvider, resourcesProvider);
  }

  /**
   * Parameter order here (schedulers, view, repository, resources) must match createPresenter's.
   * Dagger's check throws NullPointerException on a null presenter.
   */
  public static RecipientTokenPresenter provideContactsToken(RtpContactsTokenModule instance,
      SchedulerTransformers schedulers, RecipientTokenView view,
      PayeeAccountRepository repository, Resources resources) {
    return Preconditions.checkNotNullFromProvides(instance.createPresenter(schedulers, view, repository, resources));
  }
}
