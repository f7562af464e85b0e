/*
 * Dagger Factory that builds a CheckOrdersLandingViewModel.ViewModelFactory from eight injected
 * dependencies. The constructor or create stores one Provider per dependency. Each get() asks
 * every provider for its value and passes the values to newInstance, which constructs a new
 * ViewModelFactory. newInstance can also be called directly with ready values.
 */
package injection;

import dagger.internal.Factory;

import android.content.res.Resources;

import app.profile.data.ProfileLoader;
import app.tracking2.AnalyticsTracker;

import com.dralevan.MobileBanking.dashboard.ui.profile.CustomerInfoManager;
import com.dralevan.MobileBanking.managers.AccountsManager;

import javax.inject.Provider;

import core.AppConfig;
import core.CacheManager;
import core.SessionManager2;

public final class ProfileScreenFactory implements Factory<CheckOrdersLandingViewModel.ViewModelFactory> {
    /**
     * Fields are assigned in constructor order, and that position, not the field name, decides
     * which ViewModelFactory argument each provider feeds; e.g. preferencesProvider supplies the
     * AppConfig argument.
     */
    private final Provider<Resources> resourcesProvider;
    private final Provider<AppConfig> preferencesProvider;
    private final Provider<ProfileLoader> sessionProvider;
    private final Provider<SessionManager2> serviceProvider;
    private final Provider<CacheManager> cacheProvider;
    private final Provider<AccountsManager> managerProvider;
    private final Provider<CustomerInfoManager> profileProvider;
    private final Provider<AnalyticsTracker> bankingProvider;

    public ProfileScreenFactory(Provider<Resources> provider, Provider<AppConfig> provider2, Provider<ProfileLoader> provider3, Provider<SessionManager2> provider4, Provider<CacheManager> provider5, Provider<AccountsManager> provider6, Provider<CustomerInfoManager> provider7, Provider<AnalyticsTracker> provider8) {
        this.resourcesProvider = provider;
        this.preferencesProvider = provider2;
        this.sessionProvider = provider3;
        this.serviceProvider = provider4;
        this.cacheProvider = provider5;
        this.managerProvider = provider6;
        this.profileProvider = provider7;
        this.bankingProvider = provider8;
    }

    /**
     * Static entry point equivalent to the constructor, taking providers in the same order.
     */
    public static ProfileScreenFactory create(Provider<Resources> resources, Provider<AppConfig> provider2, Provider<ProfileLoader> provider3, Provider<SessionManager2> provider4, Provider<CacheManager> provider5, Provider<AccountsManager> provider6, Provider<CustomerInfoManager> provider7, Provider<AnalyticsTracker> provider8) {
        return new ProfileScreenFactory(resources, provider2, provider3, provider4, provider5, provider6, provider7, provider8);
    }

    public static CheckOrdersLandingViewModel.ViewModelFactory newInstance(Resources resources, AppConfig preferences, ProfileLoader session, SessionManager2 service, CacheManager cache, AccountsManager manager, CustomerInfoManager profile, AnalyticsTracker banking) {
        return new CheckOrdersLandingViewModel.ViewModelFactory(resources, preferences, session, service, cache, manager, profile, banking);
    }

    @Override
    public CheckOrdersLandingViewModel.ViewModelFactory get() {
        // A new ViewModelFactory is constructed on every get(); whether the dependencies
        // themselves are shared depends on the providers' bindings.
        return newInstance(this.resourcesProvider.get(), this.preferencesProvider.get(), this.sessionProvider.get(), this.serviceProvider.get(), this.cacheProvider.get(), this.managerProvider.get(), this.profileProvider.get(), this.bankingProvider.get());
    }
}
