/*
 * Dagger factory that builds a MoreTransactionsUseCases from three providers. get asks each
 * provider again on every call and passes the results to newInstance in constructor order, so each
 * call yields a new object. create only stores the providers, and newInstance builds directly from
 * ready instances.
 */
package app.session;

import javax.inject.Provider;

import dagger.internal.Factory;
import app.debitcard.usecases.GetTransactionsNetUseCase;
import app.debitcard.usecases.GetTransactionsUIUseCase;

public final class ResultFactory implements Factory<MoreTransactionsUseCases> {
  /**
   * Supplies the GetTransactionsNetUseCase, the first constructor argument.
   */
  private final Provider<GetTransactionsNetUseCase> repositoryProvider;

  private final Provider<GetTransactionsUIUseCase> settingsProvider;

  private final Provider<ItemMapper> mapperProvider;

  public ResultFactory(
      Provider<GetTransactionsNetUseCase> repositoryProvider,
      Provider<GetTransactionsUIUseCase> settingsProvider,
      Provider<ItemMapper> mapperProvider) {
    this.repositoryProvider = repositoryProvider;
    this.settingsProvider = settingsProvider;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public MoreTransactionsUseCases get() {
    // The providers are resolved in argument order on each call; nothing is cached here.
    return newInstance(
        repositoryProvider.get(), settingsProvider.get(), mapperProvider.get());
  }

  public static ResultFactory create(
      Provider<GetTransactionsNetUseCase> repositoryProvider,
      Provider<GetTransactionsUIUseCase> settingsProvider,
      Provider<ItemMapper> mapperProvider) {
    return new ResultFactory(repositoryProvider, settingsProvider, mapperProvider);
  }

  public static MoreTransactionsUseCases newInstance(GetTransactionsNetUseCase repository,
      GetTransactionsUIUseCase settings, ItemMapper mapper) {
    return new MoreTransactionsUseCases(repository, settings, mapper);
  }
}
