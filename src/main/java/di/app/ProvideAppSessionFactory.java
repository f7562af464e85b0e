/*
 * Supplies an AppSession from ManagerModule.INSTANCE.provideAppManager() on each get and rejects
 * null with NullPointerException. ProvideManagerFactory, as wired in the dashboard component, uses
 * this singleton as its session source.
 */
package di.app;

import app.auth3.AppSession;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideAppSessionFactory implements Factory<AppSession> {
    public static ProvideAppSessionFactory getInstance() {
        return ProvideAppSessionFactory.SingletonHolder.INSTANCE;
    }

    public static AppSession provideAppSession() {
        return Preconditions.checkNotNullFromProvides(ManagerModule.INSTANCE.provideAppManager());
    }

    @Override
    public AppSession get() {
        return provideAppSession();
    }

    private static final class SingletonHolder {
        private static final ProvideAppSessionFactory INSTANCE = new ProvideAppSessionFactory();
    }
}
