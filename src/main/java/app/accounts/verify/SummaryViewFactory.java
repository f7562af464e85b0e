/*
 * Produces a SummaryView for the Dagger graph. On each get() it reads five providers and hands
 * their values to the module's getSummaryView, which builds the view. The static create and
 * provideView let component code build the factory, or the view itself, without a factory
 * instance. Provider order in the constructor and in create matches the argument order that
 * getSummaryView expects.
 */
package app.accounts.verify;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import android.content.Context;

import app.navigation.VelreRioService;

import app.rx.SchedulerTransformers;

import javax.inject.Provider;

import plaid.PlaidAggregationFlags;

import app.accounts.usecase.UpdateAccountsUseCase;

public final class SummaryViewFactory implements Factory<SummaryView> {
  /**
   * Held directly rather than through a Provider, so the same module object serves every get()
   * call.
   */
  private final ManualEntryComponent.Factory module;
  private final Provider<Context> contextProvider;
  private final Provider<VelreRioService> settingsProvider;
  private final Provider<SchedulerTransformers> repositoryProvider;
  private final Provider<PlaidAggregationFlags> analyticsProvider;
  private final Provider<UpdateAccountsUseCase> routerProvider;

  public SummaryViewFactory(ManualEntryComponent.Factory module,
      Provider<Context> contextProvider, Provider<VelreRioService> settingsProvider,
      Provider<SchedulerTransformers> repositoryProvider,
      Provider<PlaidAggregationFlags> analyticsProvider, Provider<UpdateAccountsUseCase> routerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.settingsProvider = settingsProvider;
    this.repositoryProvider = repositoryProvider;
    this.analyticsProvider = analyticsProvider;
    this.routerProvider = routerProvider;
  }

  public static SummaryViewFactory create(ManualEntryComponent.Factory module,
      Provider<Context> contextProvider, Provider<VelreRioService> settingsProvider,
      Provider<SchedulerTransformers> repositoryProvider,
      Provider<PlaidAggregationFlags> analyticsProvider, Provider<UpdateAccountsUseCase> routerProvider) {
    return new SummaryViewFactory(module,
         contextProvider, settingsProvider, repositoryProvider, analyticsProvider, routerProvider);
  }

  /**
   * Argument order must match module.getSummaryView exactly; the result passes through Preconditions.checkNotNullFromProvides before being
   * returned, so callers only see what that call yields.
   */
  public static SummaryView provideView(ManualEntryComponent.Factory module,
      Context context, VelreRioService settings, SchedulerTransformers repository,
      PlaidAggregationFlags analytics, UpdateAccountsUseCase router) {
    // If getSummaryView yields null, checkNotNullFromProvides throws a NullPointerException and
    // nothing is returned.
    return Preconditions.checkNotNullFromProvides(module.getSummaryView(context, settings, repository, analytics, router));
  }

  /**
   * All five providers are queried anew on each call, so whether the injected objects are shared
   * depends on how those providers are scoped.
   */
  @Override
  public SummaryView get() {
    return provideView(module,
        contextProvider.get(), settingsProvider.get(), repositoryProvider.get(), analyticsProvider.get(), routerProvider.get());
  }
}
