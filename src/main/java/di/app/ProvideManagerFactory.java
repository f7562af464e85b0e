/*
 * Builds an AccountsManager on each get. It first asks the wrapped provider for an AppSession,
 * then passes it to ManagerModule.INSTANCE.provideAccountsManager, and throws NullPointerException
 * if that returns null.
 */
package di.app;

import app.auth3.AppSession;
import com.dralevan.MobileBanking.managers.AccountsManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideManagerFactory implements Factory<AccountsManager> {
    private final Provider<AppSession> appSessionProvider;

    public ProvideManagerFactory(Provider<AppSession> provider) {
        this.appSessionProvider = provider;
    }

    public static ProvideManagerFactory create(Provider<AppSession> provider) {
        return new ProvideManagerFactory(provider);
    }

    public static AccountsManager provideManager(AppSession appSession) {
        return Preconditions.checkNotNullFromProvides(ManagerModule.INSTANCE.provideAccountsManager(appSession));
    }

    @Override
    public AccountsManager get() {
        return provideManager(this.appSessionProvider.get());
    }
}
