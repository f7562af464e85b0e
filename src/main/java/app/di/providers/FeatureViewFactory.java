/*
 * Builds the OTP view for the review-and-send screen from seven inputs: the module, callbacks,
 * schedulers, resources, the review-and-send interactor, the error parser and the session state.
 * get() resolves each provider and calls the static provideFeatureView, which calls the module's
 * createView to construct a new OTP presenter. The callbacks handed over come from
 * callbacksProvider, not straight from the module, so the view is only tied to the module's stored
 * callbacks if that provider is bound to getBuilder().
 */
package app.di.providers;

import android.content.res.Resources;

import javax.inject.Provider;

import app.content.ReviewAndSendInteractor;
import app.di.providers.FeatureFlagInjector.FeatureFlagModule;
import app.mapping.SessionState;
import app.rx.SchedulerTransformers;
import app.transfer2.ZelleOtpView;
import app.transfer2.ZelleOtpView.ZelleOtpCallbacks;
import app.zelle.core.ZelleErrorParser;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FeatureViewFactory implements Factory<ZelleOtpView> {
  private final FeatureFlagModule module;

  /**
   * Source of the callbacks given to the presenter. It is read on every get(), not once at
   * construction.
   */
  private final Provider<ZelleOtpCallbacks> callbacksProvider;

  private final Provider<SchedulerTransformers> schedulersProvider;

  private final Provider<Resources> resourcesProvider;

  /**
   * Supplies the interactor argument. Each get() calls this provider again, so without scoping a
   * fresh interactor goes into each new view.
   */
  private final Provider<ReviewAndSendInteractor> interactorProvider;

  private final Provider<ZelleErrorParser> errorParserProvider;

  private final Provider<SessionState> sessionStateProvider;

  public FeatureViewFactory(FeatureFlagModule module,
      Provider<ZelleOtpCallbacks> callbacksProvider,
      Provider<SchedulerTransformers> schedulersProvider, Provider<Resources> resourcesProvider,
      Provider<ReviewAndSendInteractor> interactorProvider,
      Provider<ZelleErrorParser> errorParserProvider,
      Provider<SessionState> sessionStateProvider) {
    this.module = module;
    this.callbacksProvider = callbacksProvider;
    this.schedulersProvider = schedulersProvider;
    this.resourcesProvider = resourcesProvider;
    this.interactorProvider = interactorProvider;
    this.errorParserProvider = errorParserProvider;
    this.sessionStateProvider = sessionStateProvider;
  }

  @Override
  public ZelleOtpView get() {
    // The order of the provider calls matches the parameter order of provideFeatureView. Swapping
    // two providers of the same type would compile but wire the wrong value.
    return provideFeatureView(module, callbacksProvider.get(), schedulersProvider.get(), resourcesProvider.get(), interactorProvider.get(), errorParserProvider.get(), sessionStateProvider.get());
  }

  public static FeatureViewFactory create(FeatureFlagModule module,
      Provider<ZelleOtpCallbacks> callbacksProvider,
      Provider<SchedulerTransformers> schedulersProvider, Provider<Resources> resourcesProvider,
      Provider<ReviewAndSendInteractor> interactorProvider,
      Provider<ZelleErrorParser> errorParserProvider,
      Provider<SessionState> sessionStateProvider) {
    return new FeatureViewFactory(module, callbacksProvider, schedulersProvider, resourcesProvider, interactorProvider, errorParserProvider, sessionStateProvider);
  }

  /**
   * Dagger's provides check converts a null from createView into a NullPointerException, so
   * callers never receive a null view.
   */
  public static ZelleOtpView provideFeatureView(FeatureFlagModule instance,
      ZelleOtpCallbacks callbacks, SchedulerTransformers schedulers, Resources resources,
      ReviewAndSendInteractor interactor, ZelleErrorParser errorParser, SessionState sessionState) {
    return Preconditions.checkNotNullFromProvides(instance.createView(callbacks, schedulers, resources, interactor, errorParser, sessionState));
  }
}
