/*
 * Dagger factory that builds a ProfilePresenter from CustomerService and SchedulerTransformers
 * providers. get resolves both providers on every call, so each call yields a new presenter
 * instance. newInstance builds one from dependencies that have already been resolved.
 */
package app.profile.data;

import dagger.internal.Factory;

import api2.CustomerService;

import app.rx.SchedulerTransformers;

import javax.inject.Provider;

public final class ProfilePresenterFactory implements Factory<ProfilePresenter> {
  private final Provider<CustomerService> apiProvider;

  private final Provider<SchedulerTransformers> schedulersProvider;

  public ProfilePresenterFactory(Provider<CustomerService> apiProvider,
      Provider<SchedulerTransformers> schedulersProvider) {
    this.apiProvider = apiProvider;
    this.schedulersProvider = schedulersProvider;
  }

  @Override
  public ProfilePresenter get() {
    return newInstance(apiProvider.get(), schedulersProvider.get());
  }

  public static ProfilePresenterFactory create(
      Provider<CustomerService> apiProvider,
      Provider<SchedulerTransformers> schedulersProvider) {
    return new ProfilePresenterFactory(apiProvider, schedulersProvider);
  }

  public static ProfilePresenter newInstance(CustomerService api, SchedulerTransformers schedulers) {
    return new ProfilePresenter(api, schedulers);
  }
}
