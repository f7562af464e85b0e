package app.debitcard.usecases;

import di.CardKey;
import di.PresenterFactory;
import di.ScreenLauncher;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds DebitCardTaskIntentUseCaseImpl from three providers. Each get() resolves all three again,
 * in the order source, cache, mapper, which matches the constructor's parameter order. The cache
 * provider gives the launcher of the card details screen.
 */
public final class ViewModelFactory implements Factory<DebitCardTaskIntentUseCaseImpl> {
  private final Provider<GetDebitCardsListNetUseCase> sourceProvider;

  private final Provider<ScreenLauncher<CardKey>> cacheProvider;

  private final Provider<PresenterFactory> mapperProvider;

  public ViewModelFactory(Provider<GetDebitCardsListNetUseCase> sourceProvider,
      Provider<ScreenLauncher<CardKey>> cacheProvider, Provider<PresenterFactory> mapperProvider) {
    this.sourceProvider = sourceProvider;
    this.cacheProvider = cacheProvider;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public DebitCardTaskIntentUseCaseImpl get() {
    return newInstance(sourceProvider.get(), cacheProvider.get(), mapperProvider.get());
  }

  public static ViewModelFactory create(Provider<GetDebitCardsListNetUseCase> sourceProvider,
      Provider<ScreenLauncher<CardKey>> cacheProvider, Provider<PresenterFactory> mapperProvider) {
    return new ViewModelFactory(sourceProvider, cacheProvider, mapperProvider);
  }

  public static DebitCardTaskIntentUseCaseImpl newInstance(GetDebitCardsListNetUseCase source,
      ScreenLauncher<CardKey> cache, PresenterFactory mapper) {
    return new DebitCardTaskIntentUseCaseImpl(source, cache, mapper);
  }
}
