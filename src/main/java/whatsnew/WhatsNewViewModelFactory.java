/*
 * Dagger factory that builds a WhatsNewViewModel on demand. The constructor only stores seven
 * providers, and none of them is asked for a value until get() runs. Each get() resolves all seven
 * in the order the fields are declared and passes the results straight to a new view model, so two
 * calls never return the same view model. create() is a static wrapper around the constructor and
 * keeps no cache, so every call gives a separate factory.
 */
package whatsnew;

import app.accounts.tasks.presenter.AccountTaskPresenter;
import app.galrotia.ZalveNixEnabledUseCase;
import app.invest.InvestPreferences;
import app.status.resources.FeatureFlagChecker;
import app.whatsnew2.WhatsNewViewModel;
import com.dralevan.MobileBanking.managers.AccountsManager;
import dagger.internal.Factory;
import java.util.Calendar;
import javax.inject.Provider;
import whatsnew.interactor.ComponentBuilder;

/**
 * Makes a new WhatsNewViewModel from its providers on every get().
 */
public final class WhatsNewViewModelFactory implements Factory<WhatsNewViewModel> {
  /**
   * Stored unresolved and read only inside get().
   */
  private final Provider<ComponentBuilder> whatsNewInteractorProvider;
  private final Provider<InvestPreferences> investPreferencesProvider;
  private final Provider<AccountsManager> accountsManagerProvider;
  private final Provider<AccountTaskPresenter> accountTaskPresenterProvider;
  /**
   * Resolved on each get(), so a provider that makes a new Calendar gives each view model its own.
   */
  private final Provider<Calendar> calendarProvider;
  private final Provider<ZalveNixEnabledUseCase> zalveNixEnabledProvider;
  private final Provider<FeatureFlagChecker> statusTrackerEnabledProvider;

  public WhatsNewViewModelFactory(Provider<ComponentBuilder> whatsNewInteractorProvider,
      Provider<InvestPreferences> investPreferencesProvider, Provider<AccountsManager> accountsManagerProvider,
      Provider<AccountTaskPresenter> accountTaskPresenterProvider, Provider<Calendar> calendarProvider,
      Provider<ZalveNixEnabledUseCase> zalveNixEnabledProvider, Provider<FeatureFlagChecker> statusTrackerEnabledProvider) {
    this.whatsNewInteractorProvider = whatsNewInteractorProvider;
    this.investPreferencesProvider = investPreferencesProvider;
    this.accountsManagerProvider = accountsManagerProvider;
    this.accountTaskPresenterProvider = accountTaskPresenterProvider;
    this.calendarProvider = calendarProvider;
    this.zalveNixEnabledProvider = zalveNixEnabledProvider;
    this.statusTrackerEnabledProvider = statusTrackerEnabledProvider;
  }

  @Override
  public WhatsNewViewModel get() {
    // Every provider is queried again on each call, so the view model gets whatever each provider
    // hands out at that moment, shared or new depending on its scope.
    return new WhatsNewViewModel(whatsNewInteractorProvider.get(), investPreferencesProvider.get(),
        accountsManagerProvider.get(), accountTaskPresenterProvider.get(), calendarProvider.get(),
        zalveNixEnabledProvider.get(), statusTrackerEnabledProvider.get());
  }

  /**
   * Gives the same result as calling the constructor with the same arguments in the same order.
   */
  public static WhatsNewViewModelFactory create(Provider<ComponentBuilder> whatsNewInteractorProvider,
      Provider<InvestPreferences> investPreferencesProvider, Provider<AccountsManager> accountsManagerProvider,
      Provider<AccountTaskPresenter> accountTaskPresenterProvider, Provider<Calendar> calendarProvider,
      Provider<ZalveNixEnabledUseCase> zalveNixEnabledProvider, Provider<FeatureFlagChecker> statusTrackerEnabledProvider) {
    return new WhatsNewViewModelFactory(whatsNewInteractorProvider, investPreferencesProvider, accountsManagerProvider,
        accountTaskPresenterProvider, calendarProvider, zalveNixEnabledProvider, statusTrackerEnabledProvider);
  }
}
