/*
 * Stateless Dagger factory for BoosterHelper. It delegates to the module's no-argument provider
 * method and rejects a null result.
 */
package app.di11;

import app.navigation.BoosterHelper;

public final class SingletonRepositoryFactory implements dagger.internal.Factory<BoosterHelper> {
    /**
     * The single factory instance is created lazily and thread-safely when create() first touches
     * the holder.
     */
    private static final class InstanceHolder {
        private static final SingletonRepositoryFactory instance = new SingletonRepositoryFactory();
    }

    public static SingletonRepositoryFactory create() {
        return InstanceHolder.instance;
    }

    public static BoosterHelper provideRepository() {
        return dagger.internal.Preconditions.checkNotNullFromProvides(VelreRioModule.VelreRioProviders.provideBoosterHelper());
    }

    @Override
    public BoosterHelper get() {
        return provideRepository();
    }
}
