/*
 * Builds a TransferBetweenTwoBucketsUseCase from six collaborators: a savings-account component, a
 * dispatcher provider, a UiBucketMapper, an ApiService, a ResponseUnwrapper and a cache. The
 * factory stores the six providers unchanged. get() resolves every one of them on each call and
 * passes them by position to the static builder, which constructs a new use case.
 * StatementRepositoryFactory takes the same dependency list in the same order, so both use cases
 * are built from the same set of collaborators.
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

public final class MessageRepositoryFactory implements Factory<TransferBetweenTwoBucketsUseCase> {
  private final Provider<VelreRioComponent.SavingsAccount> savingsAccount;

  private final Provider<DispatcherProvider> dispatcherProvider;

  private final Provider<UiBucketMapper> uiBucketMapper;

  private final Provider<ApiService> stkBucketsServices;

  private final Provider<ResponseUnwrapper> apiHandler;

  private final Provider<VelreRioCache> velreRioCache;

  public MessageRepositoryFactory(Provider<VelreRioComponent.SavingsAccount> savingsAccount,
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
  public TransferBetweenTwoBucketsUseCase get() {
    // The six providers are read left to right. Keep this order identical in create(), the
    // constructor and provideMessageRepository, because every layer forwards the values by
    // position.
    return provideMessageRepository(savingsAccount.get(), dispatcherProvider.get(), uiBucketMapper.get(), stkBucketsServices.get(), apiHandler.get(), velreRioCache.get());
  }

  public static MessageRepositoryFactory create(
      Provider<VelreRioComponent.SavingsAccount> savingsAccount,
      Provider<DispatcherProvider> dispatcherProvider, Provider<UiBucketMapper> uiBucketMapper,
      Provider<ApiService> stkBucketsServices, Provider<ResponseUnwrapper> apiHandler,
      Provider<VelreRioCache> velreRioCache) {
    return new MessageRepositoryFactory(savingsAccount, dispatcherProvider, uiBucketMapper, stkBucketsServices, apiHandler, velreRioCache);
  }

  public static TransferBetweenTwoBucketsUseCase provideMessageRepository(
      VelreRioComponent.SavingsAccount savingsAccount,
      DispatcherProvider dispatcherProvider, UiBucketMapper uiBucketMapper,
      ApiService stkBucketsServices, ResponseUnwrapper apiHandler,
      VelreRioCache velreRioCache) {
    // The argument order mirrors the use-case constructor, with the ApiService and the
    // ResponseUnwrapper placed between the mapper and the cache.
    return new TransferBetweenTwoBucketsUseCase(savingsAccount, dispatcherProvider, uiBucketMapper, stkBucketsServices, apiHandler, velreRioCache);
  }
}
