/*
 * Stateless Dagger factory for VelreRioCache that delegates every get() to the module's
 * no-argument provider method with a null check.
 */
package app.di11;

import com.dralevan.velrerio.network.VelreRioCache;

public final class CacheFactory implements dagger.internal.Factory<VelreRioCache> {
    public static CacheFactory create() {
        return InstanceHolder.instance;
    }

    public static VelreRioCache provideCache() {
        return dagger.internal.Preconditions.checkNotNullFromProvides(VelreRioModule.VelreRioProviders.provideVelreRioCache());
    }

    @Override
    public VelreRioCache get() {
        return provideCache();
    }

    /**
     * Holder class gives one shared factory, created on the first create() call; JVM class
     * initialisation makes that creation thread-safe.
     */
    private static final class InstanceHolder {
        private static final CacheFactory instance = new CacheFactory();
    }
}
