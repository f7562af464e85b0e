/*
 * A factory class that builds a new instance of a class from this package. Each get() resolves a
 * SessionState and a GetRiskStatusUseCase from their providers and passes both to that class's
 * constructor, so every call creates a new object. create wraps the two providers, and newInstance
 * builds an instance directly from values already in hand.
 */
package app.factory2;

import app.mapping.SessionState;

import dagger.internal.Factory;

import javax.inject.Provider;

import zelle.sms2.GetRiskStatusUseCase;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ServiceFactory implements Factory<ZelleSmsOutageViewModel> {
  private final Provider<SessionState> sessionStateProvider;

  private final Provider<GetRiskStatusUseCase> getRiskStatusUseCaseProvider;

  public ServiceFactory(Provider<SessionState> sessionStateProvider,
      Provider<GetRiskStatusUseCase> getRiskStatusUseCaseProvider) {
    this.sessionStateProvider = sessionStateProvider;
    this.getRiskStatusUseCaseProvider = getRiskStatusUseCaseProvider;
  }

  @Override
  public ZelleSmsOutageViewModel get() {
    return newInstance(sessionStateProvider.get(), getRiskStatusUseCaseProvider.get());
  }

  public static ServiceFactory create(Provider<SessionState> sessionStateProvider,
      Provider<GetRiskStatusUseCase> getRiskStatusUseCaseProvider) {
    return new ServiceFactory(sessionStateProvider, getRiskStatusUseCaseProvider);
  }

  public static ZelleSmsOutageViewModel newInstance(SessionState sessionState,
      GetRiskStatusUseCase getRiskStatusUseCase) {
    return new ZelleSmsOutageViewModel(sessionState, getRiskStatusUseCase);
  }
}
