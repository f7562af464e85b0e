/*
 * Builds the recipient view for the contacts flow from four inputs: resources, the speed view, the
 * payment interactor and scheduler transformers. The module's createPresenter turns them into a
 * new transfer presenter. The speed view passed on is normally whatever the sibling speed-view
 * factory supplies, because the module method takes it as its builder argument instead of reading
 * its own field.
 */
package app.di.providers;

import android.content.res.Resources;

import javax.inject.Provider;

import app.content.PaymentInteractor;
import app.di.providers.RtpContactsInjector.RtpContactsModule;
import app.rx.SchedulerTransformers;
import app.transfer2.ZelleView.ZelleRecipientView;
import app.transfer2.ZelleView.ZelleSpeedView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContactsViewFactory implements Factory<ZelleRecipientView> {
  private final RtpContactsModule module;

  private final Provider<Resources> resourcesProvider;

  private final Provider<ZelleSpeedView> speedViewProvider;

  private final Provider<PaymentInteractor> interactorProvider;

  private final Provider<SchedulerTransformers> schedulersProvider;

  public ContactsViewFactory(RtpContactsModule module, Provider<Resources> resourcesProvider,
      Provider<ZelleSpeedView> speedViewProvider, Provider<PaymentInteractor> interactorProvider,
      Provider<SchedulerTransformers> schedulersProvider) {
    this.module = module;
    this.resourcesProvider = resourcesProvider;
    this.speedViewProvider = speedViewProvider;
    this.interactorProvider = interactorProvider;
    this.schedulersProvider = schedulersProvider;
  }

  @Override
  public ZelleRecipientView get() {
    // Each call fetches every dependency from its provider again and builds a new presenter, so
    // two injections get two presenters unless a scoped provider wraps this factory.
    return provideView(module, resourcesProvider.get(), speedViewProvider.get(), interactorProvider.get(), schedulersProvider.get());
  }

  public static ContactsViewFactory create(RtpContactsModule module,
      Provider<Resources> resourcesProvider, Provider<ZelleSpeedView> speedViewProvider,
      Provider<PaymentInteractor> interactorProvider,
      Provider<SchedulerTransformers> schedulersProvider) {
    return new ContactsViewFactory(module, resourcesProvider, speedViewProvider, interactorProvider, schedulersProvider);
  }

  /**
   * Arguments are forwarded in declaration order. A null return from the module surfaces as
   * NullPointerException through Dagger's check.
   */
  public static ZelleRecipientView provideView(RtpContactsModule instance, Resources resources,
      ZelleSpeedView builder, PaymentInteractor interactor, SchedulerTransformers schedulers) {
    return Preconditions.checkNotNullFromProvides(instance.createPresenter(resources, builder, interactor, schedulers));
  }
}
