/*
 * Dagger factory for UserInfoRepository: get() draws one UserInfoApi, one CoreBankSettings and one
 * DispatcherProvider from the stored providers and passes them, in that order, to newInstance,
 * which calls the repository constructor. The static create builds the factory, and newInstance
 * also lets callers build a repository from values they already hold.
 */
package app.injection2;

import dagger.internal.Factory;
import app.user.CoreBankSettings;
import app.userinfo.UserInfoApi;
import dispatchers.DispatcherProvider;

import javax.inject.Provider;

public final class ToolkitViewModelFactory implements Factory<UserInfoRepository> {
  private final Provider<UserInfoApi> remoteProvider;

  private final Provider<CoreBankSettings> localStoreProvider;

  /**
   * Supplies the DispatcherProvider, which becomes the repository's third constructor argument.
   */
  private final Provider<DispatcherProvider> settingsProvider;

  public ToolkitViewModelFactory (Provider<UserInfoApi> remoteProvider,
  Provider<CoreBankSettings> localStoreProvider,
  Provider<DispatcherProvider> settingsProvider) {
    this.remoteProvider = remoteProvider;
    this.localStoreProvider = localStoreProvider;
    this.settingsProvider = settingsProvider;
  }

  public static ToolkitViewModelFactory create (
      Provider<UserInfoApi> remoteProvider, Provider<CoreBankSettings> localStoreProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    return new ToolkitViewModelFactory(remoteProvider, localStoreProvider, dispatcherProvider);
  }

  public static UserInfoRepository newInstance(UserInfoApi remote,
      CoreBankSettings local, DispatcherProvider dispatcher) {
    return new UserInfoRepository(remote, local, dispatcher);
  }

  @Override
  public UserInfoRepository get() {
    // Builds a new repository on every call.
    return newInstance(remoteProvider.get(), localStoreProvider.get(), settingsProvider.get());
  }
}
