/*
 * Builds the dependencies for BankMessagesFragment and injects its view-model factory. Callers get
 * a factory from factory(), and its create method checks that both the AppComponent and the
 * NetworkDependencies are non-null before it builds the component. The constructor then connects
 * small providers that read resources, bank settings, user status and an AdobeBannerInteractor
 * from those two sources. These providers and two static singleton factories feed AlroLiaFactory.
 * The resulting BankMessagesViewModel.Factory is cached, so every inject call on one component
 * hands out the same instance.
 */
package app.di7;

import android.content.res.Resources;

import app.adobe.AdobeBannerInteractor;
import app.di.NetworkDependencies;
import app.di2.AppComponent;
import app.alrolia.factory.BankMessagesViewModel;
import app.alrolia.factory.AlroLiaFactory;
import app.user.CoreBankSettings;
import app.user.UserStatus;

import com.dralevan.MobileBanking.alrolia.bankmessages.BankMessagesFragment;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BankMessagesComponent implements BankMessagesFragmentInjector {
    private Provider<AdobeBannerInteractor> settingsProvider;
    private Provider<UserStatus> serviceProvider;
    private Provider<CoreBankSettings> configProvider;
    private Provider<Resources> resourcesProvider;
    private Provider<BankMessagesViewModel.Factory> presenterProvider;

    /**
     * The constructor is private, so instances come only from the factory, which validates both
     * arguments first.
     */
    private BankMessagesComponent(
            AppComponent appComponent, NetworkDependencies dependencies
    ) {
        initialize(appComponent, dependencies);
    }

    public static BankMessagesFragmentInjectorFactory factory() {
        return new BankMessagesComponentFactory();
    }

    private void initialize(
            AppComponent appComponent, NetworkDependencies dependencies
    ) {
        // Each inner provider only keeps its source. Every get reads the dependency at that moment
        // and throws NullPointerException if the value is null.
        this.settingsProvider = new SettingsProvider(dependencies);
        this.serviceProvider = new ClientProvider(appComponent);
        this.configProvider = new ConfigProvider(appComponent);
        this.resourcesProvider = new ResourcesProvider(appComponent);
        // DoubleCheck turns the AlroLiaFactory result into a per-component singleton that is built
        // on the first inject. The arguments are positional and must follow the parameter order of
        // AlroLiaFactory.create.
        this.presenterProvider = DoubleCheck.provider(AlroLiaFactory.create(
                AlroLiaServiceProvider.getInstance(),
                NavigatorProvider.getInstance(),
                settingsProvider,
                serviceProvider,
                configProvider,
                resourcesProvider
        ));
    }

    private BankMessagesFragment injectFragment(BankMessagesFragment fragment) {
        // The fully qualified name is required because the simple name
        // BankMessagesFragmentInjector already means the app.di7 interface that this class
        // implements.
        com.dralevan.MobileBanking.alrolia.bankmessages.BankMessagesFragmentInjector.injectViewModelFactory(fragment, presenterProvider.get());
        return fragment;
    }

    @Override
    public void inject(BankMessagesFragment fragment) {
        injectFragment(fragment);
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

    private static final class ConfigProvider implements Provider<CoreBankSettings> {
        private final AppComponent appComponent;

        ConfigProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public CoreBankSettings get() {
            return Preconditions.checkNotNullFromComponent(appComponent.getBankSettings());
        }
    }

    private static final class ClientProvider implements Provider<UserStatus> {
        private final AppComponent appComponent;

        ClientProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public UserStatus get() {
            return Preconditions.checkNotNullFromComponent(appComponent.getUserStatus());
        }
    }

    /**
     * Supplies the AdobeBannerInteractor that NetworkDependencies exposes through
     * getStorageConfig.
     */
    private static final class SettingsProvider implements Provider<AdobeBannerInteractor> {
        private final NetworkDependencies dependencies;

        SettingsProvider(NetworkDependencies dependencies) {
            this.dependencies = dependencies;
        }

        @Override
        public AdobeBannerInteractor get() {
            return Preconditions.checkNotNullFromComponent(dependencies.getStorageConfig());
        }
    }

    private static final class BankMessagesComponentFactory
            implements BankMessagesFragmentInjectorFactory {
        @Override
        public BankMessagesFragmentInjector create(
                AppComponent appComponent, NetworkDependencies dependencies
        ) {
            // A null argument fails here with IllegalStateException naming the missing class,
            // before any provider is built.
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            Preconditions.checkBuilderRequirement(dependencies, NetworkDependencies.class);
            return new BankMessagesComponent(appComponent, dependencies);
        }
    }
}
