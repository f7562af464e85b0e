/*
 * Dagger factory for an OkHttp Interceptor that serves responses from app assets. It holds the
 * MockNetworkModule instance plus providers for an AssetManager and a path string. Each get()
 * resolves both providers and asks the module to build the interceptor, with a null check on the
 * result.
 */
package app.di11;

import android.content.res.AssetManager;

import javax.inject.Provider;

import okhttp3.Interceptor;

public final class AssetInterceptorFactory implements dagger.internal.Factory<Interceptor> {
    /**
     * The module instance is held directly rather than through a Provider because
     * provideMockInterceptor is an instance method, not a static one.
     */
    private final MockNetworkModule assetRepository;
    private final Provider<AssetManager> assetManagerProvider;
    private final Provider<String> pathProvider;

    public AssetInterceptorFactory(MockNetworkModule assetRepository, Provider<AssetManager> assetManagerProvider, Provider<String> pathProvider) {
        this.assetRepository = assetRepository;
        this.assetManagerProvider = assetManagerProvider;
        this.pathProvider = pathProvider;
    }

    public static AssetInterceptorFactory create(MockNetworkModule assetRepository, Provider<AssetManager> assetManagerProvider, Provider<String> pathProvider) {
        return new AssetInterceptorFactory(assetRepository, assetManagerProvider, pathProvider);
    }

    public static Interceptor provideAssetInterceptor(MockNetworkModule assetRepository, AssetManager assetManager, String path) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(assetRepository.provideMockInterceptor(assetManager, path));
    }

    @Override
    public Interceptor get() {
        // The asset manager and the path are fetched fresh on each get(), so any scoping comes
        // from those providers, not from this factory.
        return provideAssetInterceptor(assetRepository, assetManagerProvider.get(), pathProvider.get());
    }
}
