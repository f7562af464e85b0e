/*
 * Dagger factory that builds GetCountryListUIUseCaseImpl from a CmsRepository; get() resolves the
 * repository from the provider and passes it to newInstance, so each call constructs a new object.
 */
package app.debitcard.usecases;

import app.cms.CmsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ClientFactory implements Factory<GetCountryListUIUseCaseImpl> {
  /**
   * Queried on each get() call.
   */
  private final Provider<CmsRepository> cmsRepositoryProvider;

  public ClientFactory(Provider<CmsRepository> cmsRepositoryProvider) {
    this.cmsRepositoryProvider = cmsRepositoryProvider;
  }

  @Override
  public GetCountryListUIUseCaseImpl get() {
    return newInstance(cmsRepositoryProvider.get());
  }

  public static ClientFactory create(Provider<CmsRepository> cmsRepositoryProvider) {
    return new ClientFactory(cmsRepositoryProvider);
  }

  public static GetCountryListUIUseCaseImpl newInstance(CmsRepository cmsRepository) {
    return new GetCountryListUIUseCaseImpl(cmsRepository);
  }
}
