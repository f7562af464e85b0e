/*
 * Supplies DepositActions for dependency injection by delegating to
 * DepositModule.providePresenter. Each get call pulls a fresh view, repository and capture target
 * from the three providers, so every call builds a new DepositPresenter. The static
 * providePresenter lets callers reach the module without a factory instance.
 */
package app.deposit2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import deposit.DepositRepository;

import javax.inject.Provider;

public final class PresenterFactory implements Factory<DepositActions> {
  private final DepositComponent.DepositModule module;

  private final Provider<DepositView> viewProvider;

  private final Provider<DepositRepository> interactorProvider;

  private final Provider<deposit.DepositView> dataProvider;

  public PresenterFactory(DepositComponent.DepositModule module,
      Provider<DepositView> viewProvider,
      Provider<DepositRepository> interactorProvider,
      Provider<deposit.DepositView> dataProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.interactorProvider = interactorProvider;
    this.dataProvider = dataProvider;
  }

  @Override
  public DepositActions get() {
    return providePresenter(module, viewProvider.get(), interactorProvider.get(), dataProvider.get());
  }

  public static PresenterFactory create(DepositComponent.DepositModule module,
      Provider<DepositView> viewProvider, Provider<DepositRepository> interactorProvider,
      Provider<deposit.DepositView> dataProvider) {
    return new PresenterFactory(module, viewProvider, interactorProvider, dataProvider);
  }

  public static DepositActions providePresenter(DepositComponent.DepositModule module,
      DepositView view, DepositRepository interactor, deposit.DepositView dataSaver) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // no caller receives a null presenter.
    return Preconditions.checkNotNullFromProvides(module.providePresenter(view, interactor, dataSaver));
  }
}
