package app.debitcard.usecases;

import app.eav.inject.Callback2;
import app.eav.inject.PresenterFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds DebitCardTaskIntentUseCaseImpl from three providers. Each get() resolves all three again,
 * in the order source, cache, mapper, which matches the constructor's parameter order. Callback2
 * is taken with a wildcard, so any type argument is accepted.
 */
public final class ViewModelFactory implements Factory<DebitCardTaskIntentUseCaseImpl> {
  private final Provider<GetDebitCardsListNetUseCase> sourceProvider;

  private final Provider<Callback2<?>> cacheProvider;

  private final Provider<PresenterFactory> mapperProvider;

  public ViewModelFactory(Provider<GetDebitCardsListNetUseCase> sourceProvider,
      Provider<Callback2<?>> cacheProvider, Provider<PresenterFactory> mapperProvider) {
    this.sourceProvider = sourceProvider;
    this.cacheProvider = cacheProvider;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public DebitCardTaskIntentUseCaseImpl get() {
    return newInstance(sourceProvider.get(), cacheProvider.get(), mapperProvider.get());
  }

  public static ViewModelFactory create(Provider<GetDebitCardsListNetUseCase> sourceProvider,
      Provider<Callback2<?>> cacheProvider, Provider<PresenterFactory> mapperProvider) {
    return new ViewModelFactory(sourceProvider, cacheProvider, mapperProvider);
  }

  public static DebitCardTaskIntentUseCaseImpl newInstance(GetDebitCardsListNetUseCase source,
      Callback2<?> cache, PresenterFactory mapper) {
    return new DebitCardTaskIntentUseCaseImpl(source, cache, mapper);
  }
}
