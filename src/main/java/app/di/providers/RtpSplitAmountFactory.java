/*
 * Builds the split-amount input presenter from resources, the amount view and the payment
 * interactor. It takes each from its provider and passes them to the module's createPresenter. The
 * class stores only the module and the three providers.
 */
package app.di.providers;

import android.content.res.Resources;

import javax.inject.Provider;

import app.content.PaymentInteractor;
import app.di.providers.RtpSplitAmountInjector.RtpSplitAmountModule;
import app.transfer2.AmountInputPresenter;
import app.transfer2.AmountInputPresenter.AmountView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RtpSplitAmountFactory implements Factory<AmountInputPresenter> {
  private final RtpSplitAmountModule module;

  private final Provider<Resources> resourcesProvider;

  private final Provider<AmountView> viewProvider;

  private final Provider<PaymentInteractor> interactorProvider;

  public RtpSplitAmountFactory(RtpSplitAmountModule module,
      Provider<Resources> resourcesProvider, Provider<AmountView> viewProvider,
      Provider<PaymentInteractor> interactorProvider) {
    this.module = module;
    this.resourcesProvider = resourcesProvider;
    this.viewProvider = viewProvider;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public AmountInputPresenter get() {
    // Every call re-resolves the three providers and gets a new AmountInputPresenterImpl, so
    // nothing is shared across injections unless a scoped provider wraps this factory.
    return provideSplitAmount(module, resourcesProvider.get(), viewProvider.get(), interactorProvider.get());
  }

  public static RtpSplitAmountFactory create(RtpSplitAmountModule module,
      Provider<Resources> resourcesProvider, Provider<AmountView> viewProvider,
      Provider<PaymentInteractor> interactorProvider) {
    return new RtpSplitAmountFactory(module, resourcesProvider, viewProvider, interactorProvider);
  }

  /**
   * A null presenter from the module is rejected with NullPointerException by Dagger's check.
   */
  public static AmountInputPresenter provideSplitAmount(RtpSplitAmountModule instance,
      Resources resources, AmountView view, PaymentInteractor interactor) {
    return Preconditions.checkNotNullFromProvides(instance.createPresenter(resources, view, interactor));
  }
}
