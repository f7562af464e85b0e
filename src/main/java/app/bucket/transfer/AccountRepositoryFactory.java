/*
 * Builds an EditBucketNicknameUseCase from a dispatcher provider and an UpdateBucketUseCase.
 * create() wraps the two providers unchanged. Each get() reads both providers again and passes
 * them, in that order, to the static builder, so every call returns a new use case.
 */
package app.bucket.transfer;

import dagger.internal.Factory;
import dispatchers.DispatcherProvider;
import javax.inject.Provider;

public final class AccountRepositoryFactory implements Factory<EditBucketNicknameUseCase> {
  private final Provider<DispatcherProvider> dispatcherProvider;

  private final Provider<UpdateBucketUseCase> updateBucketUseCase;

  public AccountRepositoryFactory(Provider<DispatcherProvider> dispatcherProvider,
      Provider<UpdateBucketUseCase> updateBucketUseCase) {
    this.dispatcherProvider = dispatcherProvider;
    this.updateBucketUseCase = updateBucketUseCase;
  }

  @Override
  public EditBucketNicknameUseCase get() {
    return provideAccountRepository(dispatcherProvider.get(), updateBucketUseCase.get());
  }

  public static AccountRepositoryFactory create(Provider<DispatcherProvider> dispatcherProvider,
      Provider<UpdateBucketUseCase> updateBucketUseCase) {
    return new AccountRepositoryFactory(dispatcherProvider, updateBucketUseCase);
  }

  /**
   * Builds the use case straight from ready instances, so a caller that already holds both
   * dependencies can skip the provider wrappers.
   */
  public static EditBucketNicknameUseCase provideAccountRepository(
      DispatcherProvider dispatcherProvider, UpdateBucketUseCase updateBucketUseCase) {
    return new EditBucketNicknameUseCase(dispatcherProvider, updateBucketUseCase);
  }
}
