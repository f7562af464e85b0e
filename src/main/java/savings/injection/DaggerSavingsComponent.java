/*
 * Wires the status tracker object graph from one AppComponent and injects its two fragments.
 * Builder.build() supplies a module, requires an AppComponent and calls the constructor, whose
 * initialize() creates every provider once in dependency order. Resources, Retrofit, dispatcher,
 * session and user-info values come from AppComponent getters through small nested providers. The
 * cache, API and interactor are built by the module and kept one per component by DoubleCheck.
 * Injection reads these providers and gives each fragment a ViewModelFactory over a two-entry view
 * model map.
 */
package savings.injection;

import android.content.res.Resources;

import androidx.lifecycle.ViewModel;

import app.di2.AppComponent;
import app.di2.ViewModelFactory;
import app.statustracker.detail.StatusTrackerDetailFragment;
import app.statustracker.detail.StatusTrackerDetailInjector;
import app.statustracker.detail.StatusTrackerSummaryFragment;
import app.statustracker.detail.StatusTrackerSummaryInjector;
import app.statustracker.summary.DetailViewModel;
import app.statustracker.summary.DetailViewModelFactory;
import app.statustracker.summary.SummaryViewModel;
import app.statustracker.summary.SummaryViewModelFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;

import dispatchers.DispatcherProvider;

import java.util.Map;

import javax.inject.Provider;

import retrofit2.Retrofit;

import session2.SessionStore;
import statustracker.StatusTrackerApi;
import statustracker.StatusTrackerCache;
import statustracker.domain.StatusTrackerInteractor;
import provider.UserInfoProvider;

public final class DaggerSavingsComponent implements StatusTrackerComponent {

    private Provider<Resources> resourcesProvider;

    private Provider<AppComponent> appComponentProvider;

    private Provider<StatusTrackerCache> statusTrackerCacheProvider;

    private Provider<Retrofit> retrofitProvider;

    private Provider<StatusTrackerApi> statusTrackerApiProvider;

    private Provider<DispatcherProvider> dispatcherProvider;

    private Provider<SessionStore> sessionStoreProvider;

    private Provider<UserInfoProvider> userInfoProvider;

    private Provider<StatusTrackerInteractor> statusTrackerInteractorProvider;

    private Provider<SummaryViewModel> summaryViewModelProvider;

    private Provider<DetailViewModel> detailViewModelProvider;

    /**
     * Private so that instances come only from Builder.build(), which has already supplied the
     * module default and checked the AppComponent.
     */
    private DaggerSavingsComponent(StatusTrackerModule statusTrackerModuleParam, AppComponent appComponentParam) {

        initialize(statusTrackerModuleParam, appComponentParam);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Order matters here: later lines read fields assigned by earlier ones, so moving a line above
     * the one that sets its input would pass a null provider into a factory. For example,
     * statusTrackerApiProvider must be set before the interactor provider is built from it.
     */
    private void initialize(final StatusTrackerModule statusTrackerModuleParam, final AppComponent appComponentParam) {
        this.resourcesProvider = new ResourcesProvider(appComponentParam);
        this.appComponentProvider = InstanceFactory.create(appComponentParam);
        // DoubleCheck makes this provider build the cache on the first get() and return that same
        // object afterwards.
        this.statusTrackerCacheProvider = DoubleCheck.provider(RepositoryFactory.create(statusTrackerModuleParam, appComponentProvider));
        this.retrofitProvider = new RetrofitProvider(appComponentParam);
        this.statusTrackerApiProvider = DoubleCheck.provider(RetrofitServiceFactory.create(statusTrackerModuleParam, retrofitProvider));
        // CacheProvider yields the DispatcherProvider, and ServiceProvider and ToolkitProvider
        // below yield the SessionStore and UserInfoProvider. None of them caches, so AppComponent
        // is asked on each get().
        this.dispatcherProvider = new CacheProvider(appComponentParam);
        this.sessionStoreProvider = new ServiceProvider(appComponentParam);
        this.userInfoProvider = new ToolkitProvider(appComponentParam);
        this.statusTrackerInteractorProvider = DoubleCheck.provider(CacheFactory.create(statusTrackerModuleParam, statusTrackerApiProvider, dispatcherProvider, sessionStoreProvider, userInfoProvider));
        // The view model providers are not wrapped in DoubleCheck, so nothing at this level keeps
        // one view model per component.
        this.summaryViewModelProvider = SummaryViewModelFactory.create(resourcesProvider, statusTrackerCacheProvider, statusTrackerInteractorProvider);
        this.detailViewModelProvider = DetailViewModelFactory.create(resourcesProvider);
    }

    /**
     * Gives the detail fragment the cached StatusTrackerCache and a ViewModelFactory. Each call
     * builds a new factory and map, but the providers inside them are the shared fields.
     */
    private StatusTrackerDetailFragment injectActivity(StatusTrackerDetailFragment instance) {
        StatusTrackerDetailInjector.setStatusTrackerCache(instance, statusTrackerCacheProvider.get());
        StatusTrackerDetailInjector.setViewModelFactory(instance, viewModelFactory());
        return instance;
    }

    private StatusTrackerSummaryFragment injectFragment(StatusTrackerSummaryFragment instance) {
        StatusTrackerSummaryInjector.setViewModelFactory(instance, viewModelFactory());
        return instance;
    }

    /**
     * Keys each view model class to its provider. The raw Provider casts let the typed providers
     * fit the map's Provider<ViewModel> value type, and the expected size 2 matches the two put
     * calls.
     */
    private Map<Class<? extends ViewModel>, Provider<ViewModel>> mapOfViewModels() {
        return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(2).put(SummaryViewModel.class, (Provider) summaryViewModelProvider).put(DetailViewModel.class, (Provider) detailViewModelProvider).build();
    }

    private ViewModelFactory viewModelFactory() {
        return new ViewModelFactory(mapOfViewModels());
    }

    /**
     * Entry point for the summary fragment; it receives only a ViewModelFactory, no cache.
     */
    @Override
    public void inject(StatusTrackerSummaryFragment activity) {
        injectFragment(activity);
    }

    @Override
    public void injectTracker(StatusTrackerDetailFragment activity) {
        injectActivity(activity);
    }

    /**
     * Each nested provider reads one AppComponent getter per get() and turns a null result into a
     * NullPointerException through checkNotNullFromComponent.
     */
    private static final class RetrofitProvider implements Provider<Retrofit> {

        private final AppComponent appComponent;

        RetrofitProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public Retrofit get() {
            return Preconditions.checkNotNullFromComponent(appComponent.getRetrofit());
        }
    }

    private static final class ToolkitProvider implements Provider<UserInfoProvider> {

        private final AppComponent appComponent;

        ToolkitProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public UserInfoProvider get() {
            return Preconditions.checkNotNullFromComponent(appComponent.getUserInfoProvider());
        }
    }

    private static final class ServiceProvider implements Provider<SessionStore> {

        private final AppComponent appComponent;

        ServiceProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public SessionStore get() {
            return Preconditions.checkNotNullFromComponent(appComponent.getSessionStore());
        }
    }

    private static final class ResourcesProvider implements Provider<Resources> {

        private final AppComponent appComponent;

        ResourcesProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public Resources get() {
            return Preconditions.checkNotNullFromComponent(appComponent.getResources());
        }
    }

    private static final class CacheProvider implements Provider<DispatcherProvider> {

        private final AppComponent appComponent;

        CacheProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public DispatcherProvider get() {
            return Preconditions.checkNotNullFromComponent(appComponent.getDispatcherProvider());
        }
    }

    /**
     * Collects the two inputs; the module is optional and gets a default in build(), while the
     * AppComponent is required.
     */
    public static final class Builder {

        private StatusTrackerModule savingsModule;

        private AppComponent appComponent;

        private Builder() {
        }

        public StatusTrackerComponent build() {
            // A missing module is replaced with a new StatusTrackerModule, so callers may skip
            // statusTrackerModule().
            if (savingsModule == null) {
                this.savingsModule = new StatusTrackerModule();
            }
            // checkBuilderRequirement throws an IllegalStateException when appComponent() was
            // never called.
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new DaggerSavingsComponent(savingsModule, appComponent);
        }

        public Builder appComponent(AppComponent appComponent) {
            // checkNotNull rejects null here, so a null argument fails at the setter rather than
            // at build().
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public Builder statusTrackerModule(StatusTrackerModule savingsModule) {
            this.savingsModule = Preconditions.checkNotNull(savingsModule);
            return this;
        }
    }
}
