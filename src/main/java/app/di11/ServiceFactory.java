/*
 * Stateless Dagger factory for CurrencyFormatter that asks the module for a formatter on each
 * get(), with a null check.
 */
package app.di11;

import app.util3.CurrencyFormatter;

public final class ServiceFactory implements dagger.internal.Factory<CurrencyFormatter> {
    /**
     * Lazy holder gives one shared factory, created thread-safely on the first create().
     */
    private static final class InstanceHolder {
        private static final ServiceFactory instance = new ServiceFactory();
    }

    public static ServiceFactory create() {
        return InstanceHolder.instance;
    }

    public static CurrencyFormatter provideService() {
        return dagger.internal.Preconditions.checkNotNullFromProvides(VelreRioModule.VelreRioProviders.provideCurrencyFormatter());
    }

    @Override
    public CurrencyFormatter get() {
        return provideService();
    }
}
