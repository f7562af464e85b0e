/*
 * Builds and holds the object graph behind RootComponent, and all wiring happens once, in
 * initialize, called from the private constructor. Each Provider is created from the providers of
 * its dependencies, so a later provider can only reference fields that were already assigned above
 * it. Providers wrapped in DoubleCheck.provider keep their first result, so the context,
 * encryptor, storage, biometric authenticator, camera provider, every HashingCollector, the
 * collection API and both initializers exist once per component. Unwrapped providers do not cache
 * here, so each get() goes back to their factory. Most accessors just call get() on the matching
 * cached provider.
 */
package com.ts.sdkhost.di;

import android.accounts.AccountManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import com.ts.common.internal.core.collection.impl.AccountsCollector;
import com.ts.common.internal.core.collection.impl.AccountsCollectorFactory;
import com.ts.common.internal.core.collection.impl.BluetoothCollectorFactory;
import com.ts.common.internal.core.collection.impl.ContactsCollector;
import com.ts.common.internal.core.collection.impl.ContactsCollectorFactory;
import com.ts.common.internal.core.collection.impl.DeviceDetailsCollector;
import com.ts.common.internal.core.collection.impl.DeviceDetailsCollectorFactory;
import com.ts.common.internal.core.collection.impl.ExternalSdkCollector;
import com.ts.common.internal.core.collection.impl.ExternalSdkCollectorFactory;
import com.ts.common.internal.core.collection.impl.HwAuthenticatorsCollector;
import com.ts.common.internal.core.collection.impl.HwAuthenticatorsCollectorFactory;
import com.ts.common.internal.core.collection.impl.InstalledPackagesCollector;
import com.ts.common.internal.core.collection.impl.InstalledPackagesCollectorFactory;
import com.ts.common.internal.core.collection.impl.LocationCollector;
import com.ts.common.internal.core.collection.impl.LocationCollectorFactory;
import com.ts.common.internal.core.collection.impl.OwnerDetailsCollector;
import com.ts.common.internal.core.collection.impl.OwnerDetailsCollectorFactory;
import com.ts.common.internal.core.external_authenticators.face.cognitec.FaceDriverManager;

import app.collector.di.AccountManagerFactory;
import app.collector.di.BtAccessoriesCollectorFactory;
import app.collector.di.CollectorModule;
import modules.CollectorModule_ProvideAccountsCollectorFactory;
import modules.CollectorModule_ProvideContactsCollectorFactory;
import modules.CollectorModule_ProvideDeviceDetailsCollectorFactory;
import modules.CollectorModule_ProvideHWAuthenticatorsCollectorFactory;
import modules.CollectorModule_ProvideLocationCollectorFactory;
import modules.CollectorModule_ProvideOwnerDetailsCollectorFactory;
import modules.CollectorModule_ProvidePackagesCollectorFactory;
import app.collector.di.CollectorRegistryFactory;
import app.collector.di.ConnectivityManagerFactory;
import app.collector.di.ContentResolverFactory;
import app.collector.di.ExternalSdkDetailsCollectorFactory;
import app.collector.di.PackageManagerFactory;
import app.collector.di.SystemServiceModule;
import app.collector.di.TelephonyManagerFactory;
import app.collector.di.WifiManagerFactory;

import app.devicedata.DeviceDataCollector;
import app.devicedata.DeviceDataCollectorFactory;

import storage.SecureGlobalStorage;
import storage.SecureGlobalStorageFactory;

import app.biometric.BiometricAuthenticatorBase;

import camera.CameraCharacteristicsProvider;

import collection.CollectionApi;
import com.ts.common.internal.core.collection.impl.HashingCollector;

import app.crypto.CryptoManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import face.FaceInitializer;

import faceserver.FaceDriverManagerFactory;

import app.storage2.GlobalStorageService;

import javax.inject.Provider;

import app.init.AsyncInitializer;
import app.init.AsyncInitializerImpl;
import app.init.InitializationManagerFactory;

/**
 * A component can only be obtained through builder(), because the constructor is private.
 */
public final class DaggerRootComponent implements RootComponent
{
    private Provider<AccountsCollector> accountsCollectorProvider;

    private Provider<AsyncInitializerImpl> asyncInitializerImplProvider;

    /**
     * Not cached itself; consumers reach it through provideCollectionApiProvider, which caches its
     * first result.
     */
    private Provider<DeviceDataCollector> collectionAPIImplProvider;

    private Provider<ContactsCollector> contactsCollectorProvider;

    private Provider<DeviceDetailsCollector> deviceDetailsCollectorProvider;

    private Provider<ExternalSdkCollector> externalSDKDetailsCollectorProvider;

    /**
     * Not cached itself; everything in the graph uses the FaceInitializer-typed
     * provideFaceServerAuthenticatorInitializerProvider instead, which wraps this one.
     */
    private Provider<FaceDriverManager> faceServerAuthenticatorInitializerProvider;

    private Provider<HwAuthenticatorsCollector> hWAuthenticatorsCollectorProvider;

    private Provider<LocationCollector> locationCollectorProvider;

    private Provider<OwnerDetailsCollector> ownerDetailsCollectorProvider;

    private Provider<InstalledPackagesCollector> packagesCollectorProvider;

    /**
     * Not cached; shared as the source of AccountManager for both the accounts collector and the
     * owner details collector.
     */
    private Provider<AccountManager> provideAccountManagerProvider;

    /**
     * Each HashingCollector provider below is DoubleCheck-wrapped around a raw collector provider,
     * so the collector passed to DeviceDataCollector is built once.
     */
    private Provider<HashingCollector> provideAccountsCollectorProvider;

    private Provider<AsyncInitializer> provideAsyncInitializerProvider;

    private Provider<HashingCollector> provideBTDevicesCollectorProvider;

    private Provider<BiometricAuthenticatorBase> provideBiometricAuthenticatorProvider;

    /**
     * Root of the graph: almost every other provider reads its Context from here.
     */
    private Provider<Context> provideContextProvider;

    private Provider<CameraCharacteristicsProvider> provideCameraCharacteristicsProvider;

    private Provider<CollectionApi> provideCollectionApiProvider;

    private Provider<ConnectivityManager> provideConnectivityManagerProvider;

    private Provider<HashingCollector> provideContactsCollectorProvider;

    private Provider<ContentResolver> provideContentResolverProvider;

    private Provider<HashingCollector> provideDeviceDetailsCollectorProvider;

    /**
     * Cached, so storage, the biometric authenticator and the device details collector all share
     * one CryptoManager.
     */
    private Provider<CryptoManager> provideEncryptorProvider;

    private Provider<HashingCollector> provideExternalSDKDetailsCollectorProvider;

    private Provider<FaceInitializer> provideFaceServerAuthenticatorInitializerProvider;

    private Provider<GlobalStorageService> provideGlobalStorageServiceProvider;

    private Provider<HashingCollector> provideHWAuthenticatorsCollectorProvider;

    private Provider<HashingCollector> provideLocationCollectorProvider;

    private Provider<HashingCollector> provideOwnerDetailsCollectorProvider;

    private Provider<HashingCollector> providePackagesCollectorProvider;

    private Provider<TelephonyManager> provideTelephonyManagerProvider;

    private Provider<WifiManager> provideWifiManagerProvider;

    /**
     * Used only inside the graph; the public getPackageManager accessor bypasses it and calls the
     * module directly.
     */
    private Provider<PackageManager> getPackageManagerProvider;

    /**
     * Not cached; the single stored instance comes from provideGlobalStorageServiceProvider, which
     * wraps this.
     */
    private Provider<SecureGlobalStorage> preferencesGlobalStorageServiceProvider;

    /**
     * Kept only so getPackageManager can ask the module for a PackageManager after initialize has
     * returned.
     */
    private final SystemServiceModule systemServiceModule;

    /**
     * Entry point for creating a component; see Builder.build for which modules are required.
     */
    public static Builder builder()
    {
        return new Builder();
    }

    @Override
    public AsyncInitializer asyncInitializer()
    {
        // Cached, so every caller receives the same initializer, which holds the same face
        // initializer as collectionAPI's external SDK collector.
        return provideAsyncInitializerProvider.get();
    }

    @Override
    public BiometricAuthenticatorBase biometricSignatureProvider()
    {
        // Returns the same instance the hardware authenticators collector was built with, because
        // both read the cached provider.
        return provideBiometricAuthenticatorProvider.get();
    }

    @Override
    public CollectionApi collectionAPI()
    {
        // First call builds DeviceDataCollector with all collectors; later calls return that same
        // object.
        return provideCollectionApiProvider.get();
    }

    @Override
    public Context context()
    {
        return provideContextProvider.get();
    }

    @Override
    public CryptoManager encryptor()
    {
        return provideEncryptorProvider.get();
    }

    @Override
    public FaceInitializer faceServerAuthenticatorInitializer()
    {
        // Same cached instance handed to the external SDK collector and to the async initializer.
        return provideFaceServerAuthenticatorInitializerProvider.get();
    }

    @Override
    public PackageManager getPackageManager()
    {
        // Not cached: each call asks SystemServiceModule again, using the cached Context.
        return PackageManagerFactory.proxyProvidePackageManager(systemServiceModule, provideContextProvider.get());
    }

    @Override
    public GlobalStorageService globalStorageService()
    {
        return provideGlobalStorageServiceProvider.get();
    }

    /**
     * Order matters: each create call copies the current field values, so a provider assigned
     * after its consumer would be captured as null and fail on first get().
     */
    private void initialize(RootModule rootModuleParam, CollectorModule collectorModuleParam, SystemServiceModule systemServiceModuleParam)
    {

        // Must come first because the encryptor, storage, system services and most collectors take
        // this provider.
        provideContextProvider = DoubleCheck.provider(RootModule_ProvideContextFactory.create(rootModuleParam));
        // Depends on the context provider created just above.
        provideEncryptorProvider = DoubleCheck.provider(RootModule_ProvideEncryptorFactory.create(rootModuleParam, provideContextProvider));

        // Takes the cached context and encryptor, so every storage object built from it shares
        // them.
        preferencesGlobalStorageServiceProvider = SecureGlobalStorageFactory.create(provideContextProvider, provideEncryptorProvider);

        // Caches one SecureGlobalStorage, exposed under the GlobalStorageService type.
        provideGlobalStorageServiceProvider =
            DoubleCheck.provider(RootModule_ProvideGlobalStorageServiceFactory.create(rootModuleParam, preferencesGlobalStorageServiceProvider));
        // Cached because RootModule.provideBiometricAuthenticator may run a ServiceLoader lookup
        // and initialize a provider; both the accessor and the hardware authenticators collector
        // share this result.
        provideBiometricAuthenticatorProvider =
            DoubleCheck.provider(RootModule_ProvideBiometricAuthenticatorFactory.create(rootModuleParam, provideContextProvider, provideEncryptorProvider));
        // System service providers are not cached, so every get() asks SystemServiceModule with
        // the cached Context.
        provideTelephonyManagerProvider = TelephonyManagerFactory.create(systemServiceModuleParam, provideContextProvider);

        provideWifiManagerProvider = WifiManagerFactory.create(systemServiceModuleParam, provideContextProvider);

        provideContentResolverProvider = ContentResolverFactory.create(systemServiceModuleParam, provideContextProvider);

        provideConnectivityManagerProvider = ConnectivityManagerFactory.create(systemServiceModuleParam, provideContextProvider);

        getPackageManagerProvider = PackageManagerFactory.create(systemServiceModuleParam, provideContextProvider);

        // Cached; the module picks the camera implementation by SDK level once.
        provideCameraCharacteristicsProvider = DoubleCheck.provider(RootModule_ProvideCameraCharacteristicsProviderFactory.create(rootModuleParam));

        // The device details collector takes the eight providers built above, so all of them must
        // already be assigned here.
        deviceDetailsCollectorProvider = DeviceDetailsCollectorFactory.create(provideContextProvider, provideTelephonyManagerProvider,
            provideWifiManagerProvider, provideContentResolverProvider, provideConnectivityManagerProvider,
            getPackageManagerProvider, provideEncryptorProvider, provideCameraCharacteristicsProvider);

        // Caches the collector under the HashingCollector type that DeviceDataCollector expects;
        // the next five blocks follow the same raw-then-wrapped pattern.
        provideDeviceDetailsCollectorProvider =
            DoubleCheck.provider(CollectorModule_ProvideDeviceDetailsCollectorFactory.create(collectorModuleParam, deviceDetailsCollectorProvider));

        contactsCollectorProvider = ContactsCollectorFactory.create(provideContentResolverProvider);

        provideContactsCollectorProvider =
            DoubleCheck.provider(CollectorModule_ProvideContactsCollectorFactory.create(collectorModuleParam, contactsCollectorProvider));

        // Built before both the accounts and owner details collectors, which each take it.
        provideAccountManagerProvider = AccountManagerFactory.create(systemServiceModuleParam, provideContextProvider);

        accountsCollectorProvider = AccountsCollectorFactory.create(provideAccountManagerProvider);

        provideAccountsCollectorProvider =
            DoubleCheck.provider(CollectorModule_ProvideAccountsCollectorFactory.create(collectorModuleParam, accountsCollectorProvider));

        locationCollectorProvider = LocationCollectorFactory.create(provideContextProvider);

        provideLocationCollectorProvider =
            DoubleCheck.provider(CollectorModule_ProvideLocationCollectorFactory.create(collectorModuleParam, locationCollectorProvider));

        ownerDetailsCollectorProvider = OwnerDetailsCollectorFactory.create(provideAccountManagerProvider, provideContentResolverProvider);

        provideOwnerDetailsCollectorProvider =
            DoubleCheck.provider(CollectorModule_ProvideOwnerDetailsCollectorFactory.create(collectorModuleParam, ownerDetailsCollectorProvider));

        packagesCollectorProvider = InstalledPackagesCollectorFactory.create(getPackageManagerProvider);

        providePackagesCollectorProvider =
            DoubleCheck.provider(CollectorModule_ProvidePackagesCollectorFactory.create(collectorModuleParam, packagesCollectorProvider));

        // The Bluetooth collector factory takes no dependencies, so it needs no earlier provider.
        provideBTDevicesCollectorProvider =
            DoubleCheck.provider(BtAccessoriesCollectorFactory.create(collectorModuleParam, BluetoothCollectorFactory.create()));

        // Raw FaceDriverManager provider; it is wrapped next rather than used directly.
        faceServerAuthenticatorInitializerProvider = FaceDriverManagerFactory.create(provideContextProvider);

        // Caching here makes one FaceDriverManager per component, under the FaceInitializer type.
        provideFaceServerAuthenticatorInitializerProvider =
            DoubleCheck.provider(RootModule_ProvideFaceServerAuthenticatorInitializerFactory.create(rootModuleParam,
                faceServerAuthenticatorInitializerProvider));

        // Gets the cached FaceInitializer, not the raw provider, so it shares the instance exposed
        // by faceServerAuthenticatorInitializer().
        externalSDKDetailsCollectorProvider = ExternalSdkCollectorFactory.create(provideContextProvider,
            provideFaceServerAuthenticatorInitializerProvider);

        provideExternalSDKDetailsCollectorProvider = DoubleCheck.provider(ExternalSdkDetailsCollectorFactory
            .create(collectorModuleParam, externalSDKDetailsCollectorProvider));

        // Uses the cached biometric authenticator and the unscoped PackageManager provider.
        hWAuthenticatorsCollectorProvider = HwAuthenticatorsCollectorFactory.create(provideBiometricAuthenticatorProvider,
            getPackageManagerProvider);

        provideHWAuthenticatorsCollectorProvider =
            DoubleCheck.provider(CollectorModule_ProvideHWAuthenticatorsCollectorFactory.create(collectorModuleParam, hWAuthenticatorsCollectorProvider));

        // Every collector passed here is a scoped Provider<HashingCollector>, so repeated
        // DeviceDataCollector builds reuse the same collectors.
        collectionAPIImplProvider = DeviceDataCollectorFactory.create(provideContextProvider, provideDeviceDetailsCollectorProvider,
            provideContactsCollectorProvider, provideAccountsCollectorProvider, provideLocationCollectorProvider,
            provideOwnerDetailsCollectorProvider, providePackagesCollectorProvider, provideBTDevicesCollectorProvider,
            provideExternalSDKDetailsCollectorProvider, provideHWAuthenticatorsCollectorProvider);

        // Caches the DeviceDataCollector under the CollectionApi type; the collection API is built
        // once, on the first collectionAPI() call.
        provideCollectionApiProvider =
            DoubleCheck.provider(CollectorRegistryFactory.create(collectorModuleParam, collectionAPIImplProvider));

        // The async initializer receives the same cached face initializer as the external SDK
        // collector.
        asyncInitializerImplProvider =
            InitializationManagerFactory.of(provideFaceServerAuthenticatorInitializerProvider);

        // Last step, since it depends on the async initializer provider assigned just above.
        provideAsyncInitializerProvider =
            DoubleCheck.provider(RootModule_ProvideAsyncInitializerFactory.create(rootModuleParam, asyncInitializerImplProvider));
    }

    /**
     * Collects the three modules; only RootModule must be supplied by the caller.
     */
    public static final class Builder
    {
        private CollectorModule collectorsModule;

        private RootModule rootModule;

        private SystemServiceModule systemServiceModule;

        private Builder()
        {
        }

        public RootComponent build()
        {
            // Throws if rootModule was never set, because it alone carries the Context; the other
            // two modules have defaults.
            Preconditions.checkBuilderRequirement(rootModule, RootModule.class);
            // Missing CollectorModule and SystemServiceModule are filled with fresh default
            // instances instead of failing.
            if (collectorsModule == null)
            {
                this.collectorsModule = new CollectorModule();
            }
            if (systemServiceModule == null)
            {
                this.systemServiceModule = new SystemServiceModule();
            }
            // Each build() call creates a new component with its own caches, so singletons are per
            // component, not global.
            return new DaggerRootComponent(rootModule, collectorsModule, systemServiceModule);
        }

        public Builder collectorsModule(CollectorModule collectorsModule)
        {
            // Null is rejected at once rather than falling back to the default in build().
            this.collectorsModule = Preconditions.checkNotNull(collectorsModule);
            return this;
        }

        public Builder rootModule(RootModule rootModule)
        {
            // Null is rejected here; leaving it unset makes build() throw instead.
            this.rootModule = Preconditions.checkNotNull(rootModule);
            return this;
        }

        public Builder systemServiceModule(SystemServiceModule systemServiceModuleParam)
        {
            // Null is rejected; omitting the call makes build() create a default
            // SystemServiceModule.
            this.systemServiceModule = Preconditions.checkNotNull(systemServiceModuleParam);
            return this;
        }
    }

    private DaggerRootComponent(RootModule rootModuleParam, CollectorModule collectorModuleParam,
        SystemServiceModule systemServiceModuleParam)
    {
        // Stored before initialize so getPackageManager can reach the module later.
        this.systemServiceModule = systemServiceModuleParam;
        initialize(rootModuleParam, collectorModuleParam, systemServiceModuleParam);
    }
}
