/*
 * Dagger factory that supplies a SnapshotViewModel built from nine providers: resources,
 * schedulers, the app controller, account managers and observers, status tracking, the wealth
 * management check and analytics. get asks each provider once per call and passes the values, in a
 * fixed order, to newInstance. newInstance calls the view model constructor directly, so each get
 * builds a new view model. Unlike the module-backed factories, no null check is applied to the
 * result.
 */
package snapshot2;

import accounts.grouping.AccountGrouper;
import dagger.internal.Factory;

import android.content.res.Resources;

import app.rx.SchedulerTransformers;
import app.tracking2.AnalyticsTracker;
import account.details.InternalAccountsStateObserver;
import com.dralevan.MobileBanking.AppController;
import com.dralevan.MobileBanking.managers.AccountsManager;
import com.dralevan.zensario.usecases.IsWealthManagementEnabled;

import javax.inject.Provider;

import statustracker.domain.StatusTrackerInteractor;

public final class ViewModelFactory implements Factory<SnapshotViewModel> {
  private final Provider<Resources> resources;

  /**
   * Supplies the SchedulerTransformers passed second to the view model.
   */
  private final Provider<SchedulerTransformers> repository;

  private final Provider<AppController> context;

  private final Provider<AccountsManager> permissions;

  private final Provider<AccountGrouper> analytics;

  private final Provider<InternalAccountsStateObserver> preferences;

  private final Provider<StatusTrackerInteractor> config;

  /**
   * Supplies the wealth management check passed eighth.
   */
  private final Provider<IsWealthManagementEnabled> wealthManagementCheck;

  private final Provider<AnalyticsTracker> session;

  public ViewModelFactory(Provider<Resources> resources, Provider<SchedulerTransformers> repository,
      Provider<AppController> context, Provider<AccountsManager> permissions,
      Provider<AccountGrouper> analytics, Provider<InternalAccountsStateObserver> preferences,
      Provider<StatusTrackerInteractor> config, Provider<IsWealthManagementEnabled> wealthManagementCheck,
      Provider<AnalyticsTracker> session) {
    this.resources = resources;
    this.repository = repository;
    this.context = context;
    this.permissions = permissions;
    this.analytics = analytics;
    this.preferences = preferences;
    this.config = config;
    this.wealthManagementCheck = wealthManagementCheck;
    this.session = session;
  }

  @Override
  public SnapshotViewModel get() {
    // Arguments are positional and must follow SnapshotViewModel's constructor order. Every
    // provider is queried on each call, so any sharing of instances comes from the providers
    // themselves.
    return newInstance(resources.get(), repository.get(), context.get(), permissions.get(), analytics.get(), preferences.get(), config.get(), wealthManagementCheck.get(), session.get());
  }

  /**
   * Equivalent to calling the constructor with the same nine providers.
   */
  public static ViewModelFactory create(Provider<Resources> resources,
      Provider<SchedulerTransformers> repository, Provider<AppController> context,
      Provider<AccountsManager> permissions, Provider<AccountGrouper> analytics,
      Provider<InternalAccountsStateObserver> preferences, Provider<StatusTrackerInteractor> config,
      Provider<IsWealthManagementEnabled> wealthManagementCheck, Provider<AnalyticsTracker> session) {
    return new ViewModelFactory(resources, repository, context, permissions, analytics, preferences, config, wealthManagementCheck, session);
  }

  /**
   * Takes already-resolved values instead of providers and passes them straight to the constructor
   * in the same order.
   */
  public static SnapshotViewModel newInstance(Resources resources, SchedulerTransformers repository,
      AppController context, AccountsManager permissions, AccountGrouper analytics,
      InternalAccountsStateObserver preferences, StatusTrackerInteractor config,
      IsWealthManagementEnabled wealthManagementCheck, AnalyticsTracker session) {
    return new SnapshotViewModel(resources, repository, context, permissions, analytics, preferences, config, wealthManagementCheck, session);
  }
}
