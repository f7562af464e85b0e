/*
 * Builds an UpdateBucketUseCase from the same six collaborators, in the same order, that
 * MessageRepositoryFactory uses: a savings-account component, a dispatcher provider, a
 * UiBucketMapper, an ApiService, a ResponseUnwrapper and a cache. Each get() resolves all six
 * providers and constructs a new use case, so no instance is shared between calls.
 * UpdateBucketUseCase is also one of the two inputs that AccountRepositoryFactory consumes when it
 * builds an EditBucketNicknameUseCase.
 */
package app.bucket.transfer;

import account5.UiBucketMapper;
import app.api.ResponseUnwrapper;
import app.repository2.VelreRioComponent;
import app.buckets.ApiService;
import com.dralevan.velrerio.network.VelreRioCache;
import dagger.internal.Factory;
import dispatchers.DispatcherProvider;
import javax.inject.Provider;

public final class StatementRepositoryFactory implements Factory<UpdateBucketUseCase> {
  private final Provider<VelreRioComponent.SavingsAccount> savingsAccount;

  private final Provider<DispatcherProvider> dispatcherProvider;

  private final Provider<UiBucketMapper> uiBucketMapper;

  private final Provider<ApiService> stkBucketsServices;

  private final Provider<ResponseUnwrapper> apiHandler;

  private final Provider<VelreRioCache> velreRioCache;

  public StatementRepositoryFactory(Provider<VelreRioComponent.SavingsAccount> savingsAccount,
      Provider<DispatcherProvider> dispatcherProvider, Provider<UiBucketMapper> uiBucketMapper,
      Provider<ApiService> stkBucketsServices, Provider<ResponseUnwrapper> apiHandler,
      Provider<VelreRioCache> velreRioCache) {
    this.savingsAccount = savingsAccount;
    this.dispatcherProvider = dispatcherProvider;
    this.uiBucketMapper = uiBucketMapper;
    this.stkBucketsServices = stkBucketsServices;
    this.apiHandler = apiHandler;
    this.velreRioCache = velreRioCache;
  }

  @Override
  public UpdateBucketUseCase get() {
    // The providers are resolved in field order, and an exception from one of them stops the rest
    // from being read.
    return provideStatementRepository(savingsAccount.get(), dispatcherProvider.get(), uiBucketMapper.get(), stkBucketsServices.get(), apiHandler.get(), velreRioCache.get());
  }

  public static StatementRepositoryFactory create(
      Provider<VelreRioComponent.SavingsAccount> savingsAccount,
      Provider<DispatcherProvider> dispatcherProvider, Provider<UiBucketMapper> uiBucketMapper,
      Provider<ApiService> stkBucketsServices, Provider<ResponseUnwrapper> apiHandler,
      Provider<VelreRioCache> velreRioCache) {
    return new StatementRepositoryFactory(savingsAccount, dispatcherProvider, uiBucketMapper, stkBucketsServices, apiHandler, velreRioCache);
  }

  public static UpdateBucketUseCase provideStatementRepository(
      VelreRioComponent.SavingsAccount savingsAccount,
      DispatcherProvider dispatcherProvider, UiBucketMapper uiBucketMapper,
      ApiService stkBucketsServices, ResponseUnwrapper apiHandler,
      VelreRioCache velreRioCache) {
    // Keep this parameter order in step with create() and the constructor, because every layer
    // forwards the six values by position only.
    return new UpdateBucketUseCase(savingsAccount, dispatcherProvider, uiBucketMapper, stkBucketsServices, apiHandler, velreRioCache);
  }
}
