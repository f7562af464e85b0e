/*
 * Dagger factory that supplies an AnalyticsTracker by asking the SdkInstanceProvider for its SDK
 * instance on every get. checkNotNullFromProvides makes a null result fail at once with an
 * exception instead of being injected.
 */
package com.dralevan.MobileBanking;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.tracking2.AnalyticsTracker;

public final class ServiceProviderFactory implements Factory<AnalyticsTracker> {
  private final SdkInstanceProvider component;

  public ServiceProviderFactory(SdkInstanceProvider component) {
    this.component = component;
  }

  @Override
  public AnalyticsTracker get() {
    return provide(component);
  }

  public static ServiceProviderFactory create(SdkInstanceProvider component) {
    return new ServiceProviderFactory(component);
  }

  public static AnalyticsTracker provide(SdkInstanceProvider component) {
    return Preconditions.checkNotNullFromProvides(component.getSdkInstance());
  }
}
