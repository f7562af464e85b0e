/*
 * Dagger component that wires the transfer-details screen. It builds a chain of providers from the
 * app-level component and a fresh TransferModule, then hands a ViewModelFactory to the user
 * activity and the transfer-details fragment. initialize links the providers once, running from
 * Retrofit through the transfer API, data source and repository to four use cases, a DataManager
 * and finally the TransferDetailsViewModel provider. Each injection creates a new ViewModelFactory
 * whose map has a single key, so it can only produce TransferDetailsViewModel.
 */
package app.di.activity;

import android.content.res.Resources;

import androidx.lifecycle.ViewModel;

import app.di2.ViewModelFactory;
import app.di3.ApiServiceFactory;
import app.di3.BillingApiFactory;
import app.di3.LocalRepoFactory;
import app.di3.RemoteDataFactory;
import app.di3.TransferModule;
import app.di8.AppComponent;
import app.factory3.DataManager;
import app.factory3.ServiceFactory;
import app.transfer.network.TransferApi;
import app.wealth.factory.AccountFactory;
import app.wealth.factory.GetTransferDetailsUseCase;
import app.wealth.factory.GetTransferSpeedUseCase;
import app.wealth.factory.GetWithdrawalDateUseCase;
import app.wealth.factory.ResourceAccountFactory;
import app.wealth.factory.ResourceAccountFactoryB;
import app.wealth.factory.ResourceAccountFactoryC;
import app.wealth.factory.SubmitBankTransferUseCase;

import dagger.internal.Preconditions;

import com.dralevan.MobileBanking.activity.AllyBankUserActivity;
import com.dralevan.MobileBanking.activity.fragments.ActivityPresenterFactory;
import com.dralevan.MobileBanking.activity.AllyBankUserActivityInjector;
import com.dralevan.MobileBanking.activity.fragments.TransferDetailsFragment;
import com.dralevan.MobileBanking.activity.fragments.TransferDetailsFragmentInjector;
import com.dralevan.MobileBanking.activity.fragments.TransferDetailsViewModel;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

import retrofit2.Retrofit;

import transfers.TransferHistoryLoader;
import transfers.datasource.TransferRemoteDataSource;

public final class DaggerUserActivityComponent implements UserActivityComponent {
    /**
     * Set once in initialize and only read afterwards. Names do not match the provided types, so
     * follow the generic types; for example, presenterProvider yields GetTransferDetailsUseCase
     * and fragmentProvider the TransferDetailsViewModel.
     */
    private Provider<Resources> resourcesProvider;
    private Provider<Retrofit> retrofitProvider;
    private Provider<TransferApi> interceptorProvider;
    private Provider<TransferRemoteDataSource> dataSourceProvider;
    /**
     * Fully qualified because the imported TransferApi is a different type, the one held by
     * interceptorProvider.
     */
    private Provider<app.transfer.api.TransferApi> repositoryProvider;
    private Provider<GetTransferDetailsUseCase> presenterProvider;
    private Provider<GetTransferSpeedUseCase> useCaseProvider;
    private Provider<GetWithdrawalDateUseCase> viewModelProvider;
    private Provider<SubmitBankTransferUseCase> factoryProvider;
    private Provider<DataManager> coordinatorProvider;
    private Provider<TransferHistoryLoader> analyticsProvider;
    private Provider<TransferDetailsViewModel> fragmentProvider;

    /**
     * Private, so instances come only from ComponentBuilderImpl, which null-checks the app
     * component first.
     */
    private DaggerUserActivityComponent(
            TransferModule transferModule,
            AppComponent appComponent) {
        initialize(transferModule, appComponent);
    }

    public static UserActivityComponent.Builder builder() {
        return new ComponentBuilderImpl();
    }

    /**
     * Order matters: each create call captures the provider fields assigned above it. Moving a
     * line below a line that uses its field would pass null into that factory.
     */
    private void initialize(
            final TransferModule transferModule,
            final AppComponent appComponent) {
        this.resourcesProvider = new ResourcesProvider(appComponent);
        this.retrofitProvider = new RetrofitProvider(appComponent);
        // Retrofit yields the transfer network API, which the module turns into the remote data
        // source and then the repository.
        this.interceptorProvider = ApiServiceFactory.create(transferModule, retrofitProvider);
        this.dataSourceProvider = RemoteDataFactory.create(transferModule, interceptorProvider);
        this.repositoryProvider = LocalRepoFactory.create(transferModule, dataSourceProvider);
        // These three factories and AccountFactory all share one repositoryProvider, and together
        // they feed the four use cases.
        this.presenterProvider = ResourceAccountFactory.create(resourcesProvider, repositoryProvider);
        this.useCaseProvider = ResourceAccountFactoryB.create(resourcesProvider, repositoryProvider);
        this.viewModelProvider = ResourceAccountFactoryC.create(resourcesProvider, repositoryProvider);
        this.factoryProvider = AccountFactory.create(repositoryProvider);
        // Arguments follow the use-case order: transfer details, transfer speed, withdrawal date,
        // then bank-transfer submission.
        this.coordinatorProvider = ServiceFactory.create(presenterProvider, useCaseProvider, viewModelProvider, factoryProvider);
        // Depends only on the module, not on the network chain above.
        this.analyticsProvider = BillingApiFactory.create(transferModule);
        this.fragmentProvider = ActivityPresenterFactory.create(coordinatorProvider, analyticsProvider);
    }

    private TransferDetailsFragment populateFragment(TransferDetailsFragment fragmentInstance) {
        // The fragment receives a factory rather than a view model, so the view model is only
        // created when the factory is asked for it.
        TransferDetailsFragmentInjector.injectViewModelFactory(fragmentInstance, viewModelFactory());
        return fragmentInstance;
    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelProviders() {
        // The raw cast widens Provider<TransferDetailsViewModel> to fit the map's
        // Provider<ViewModel> value type. The singleton map cannot be changed afterwards.
        return Collections.<Class<? extends ViewModel>, Provider<ViewModel>>singletonMap(TransferDetailsViewModel.class, (Provider) fragmentProvider);
    }

    /**
     * Built anew on each call, but every instance wraps the same underlying providers.
     */
    private ViewModelFactory viewModelFactory() {
        return new ViewModelFactory(viewModelProviders());
    }

    @Override
    public void injectFragment(TransferDetailsFragment target) {
        populateFragment(target);
    }

    @Override
    public void inject(AllyBankUserActivity activity) {
        AllyBankUserActivityInjector.injectViewModelFactory(activity, viewModelFactory());
    }

    private static final class RetrofitProvider implements Provider<Retrofit> {
        private final AppComponent component;

        RetrofitProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public Retrofit get() {
            // Throws if the app component returns null, instead of passing null further down the
            // chain.
            return Preconditions.checkNotNullFromComponent(component.retrofit());
        }
    }

    private static final class ResourcesProvider implements Provider<Resources> {
        private final AppComponent component;

        ResourcesProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public Resources get() {
            // Same null check for Resources, applied on every get() rather than once.
            return Preconditions.checkNotNullFromComponent(component.resources());
        }
    }

    private static final class ComponentBuilderImpl implements UserActivityComponent.Builder {
        @Override
        public UserActivityComponent build(AppComponent appComponent) {
            Preconditions.checkNotNull(appComponent);
            // Each build gets its own new TransferModule, so module state is not shared between
            // components.
            return new DaggerUserActivityComponent(new TransferModule(), appComponent);
        }
    }
}
