/*
 * Supplies GetDebitCardTransactionControlsNetUseCaseImpl to Dagger, holding a Provider of
 * CmsRepository and resolving it only when get() runs.
 */
package debitcard.notificationsettings;

import app.cms.CmsRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds GetDebitCardTransactionControlsNetUseCaseImpl; each get() makes a new one from freshly resolved providers.
 */
public final class GetDebitCardTransactionControlsNetUseCaseImpl_Factory implements Factory<GetDebitCardTransactionControlsNetUseCaseImpl> {
  /**
   * The provider is kept rather than a repository, so the repository's own binding decides whether
   * get() sees the same instance each time.
   */
  private final Provider<CmsRepository> cmsRepositoryProvider;

  public GetDebitCardTransactionControlsNetUseCaseImpl_Factory(Provider<CmsRepository> cmsRepositoryProvider) {
    this.cmsRepositoryProvider = cmsRepositoryProvider;
  }

  @Override
  public GetDebitCardTransactionControlsNetUseCaseImpl get() {
    return newInstance(cmsRepositoryProvider.get());
  }

  public static GetDebitCardTransactionControlsNetUseCaseImpl_Factory create(Provider<CmsRepository> cmsRepositoryProvider) {
    return new GetDebitCardTransactionControlsNetUseCaseImpl_Factory(cmsRepositoryProvider);
  }

  /**
   * Builds directly from a ready repository, bypassing any provider; get() goes through here.
   */
  public static GetDebitCardTransactionControlsNetUseCaseImpl newInstance(CmsRepository cmsRepository) {
    return new GetDebitCardTransactionControlsNetUseCaseImpl(cmsRepository);
  }
}
