/*
 * Dagger factory that builds a RequestHeaderProvider from three injected providers. Each get()
 * call asks every provider for its value and passes them, in the order settings, device info,
 * session store, to newInstance, so each call yields a new RequestHeaderProvider. create only
 * wraps the providers without resolving them, and newInstance lets callers supply ready objects
 * directly.
 */
package app.connection2;

import dagger.internal.Factory;
import format.DeviceInfo2;
import app.user.CoreBankSettings;
import session2.SessionStore;

import javax.inject.Provider;

public final class BankingConnectionFactory implements Factory<RequestHeaderProvider> {
    private final Provider<CoreBankSettings> configProvider;
    private final Provider<DeviceInfo2> sessionProvider;
    private final Provider<SessionStore> storageProvider;

    public BankingConnectionFactory(Provider<CoreBankSettings> configProvider, Provider<DeviceInfo2> sessionProvider, Provider<SessionStore> storageProvider) {
        this.configProvider = configProvider;
        this.sessionProvider = sessionProvider;
        this.storageProvider = storageProvider;
    }

    @Override
    public RequestHeaderProvider get() {
        return newInstance(configProvider.get(), sessionProvider.get(), storageProvider.get());
    }

    public static BankingConnectionFactory create(Provider<CoreBankSettings> configProvider, Provider<DeviceInfo2> sessionProvider, Provider<SessionStore> storageProvider) {
        return new BankingConnectionFactory(configProvider, sessionProvider, storageProvider);
    }

    public static RequestHeaderProvider newInstance(CoreBankSettings configSource, DeviceInfo2 sessionContext, SessionStore storageSource) {
        return new RequestHeaderProvider(configSource, sessionContext, storageSource);
    }
}
