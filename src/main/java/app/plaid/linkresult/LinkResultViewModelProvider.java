/*
 * Supplies LinkResultViewModel to the dependency graph. get resolves the single tracker provider
 * and passes the result to newInstance, which holds the only constructor call.
 */
package app.plaid.linkresult;

import javax.inject.Provider;

import app.analytics3.AnalyticsTracker;
import app.plaid.link.LinkResultViewModel;
import dagger.internal.Factory;

/**
 * Builds LinkResultViewModel (its @Inject constructor) with the remote logger.
 */
public final class LinkResultViewModelProvider implements Factory<LinkResultViewModel> {
  private final Provider<AnalyticsTracker> remoteLoggerProvider;

  public LinkResultViewModelProvider(Provider<AnalyticsTracker> remoteLoggerProvider) {
    this.remoteLoggerProvider = remoteLoggerProvider;
  }

  public static LinkResultViewModelProvider create(Provider<AnalyticsTracker> remoteLoggerProvider) {
    return new LinkResultViewModelProvider(remoteLoggerProvider);
  }

  /**
   * Callers that already hold a tracker can build the view model here without a provider.
   */
  public static LinkResultViewModel newInstance(AnalyticsTracker remoteLogger) {
    return new LinkResultViewModel(remoteLogger);
  }

  @Override
  public LinkResultViewModel get() {
    // Every call makes a new view model; only the tracker's scope decides whether trackers are
    // shared.
    return newInstance(remoteLoggerProvider.get());
  }
}
