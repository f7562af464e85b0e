/*
 * Dagger factory for the Plaid account API: get() pulls a Retrofit from its provider and hands it
 * to the module's providePlaidApi, rejecting a null result.
 */
package app.di11;

import javax.inject.Provider;

import plaid.network.PlaidAccountApi;

import retrofit2.Retrofit;

public final class ClientFactory implements dagger.internal.Factory<PlaidAccountApi> {
    private final Provider<Retrofit> retrofitProvider;

    public ClientFactory(Provider<Retrofit> retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    public static ClientFactory create(Provider<Retrofit> retrofitProvider) {
        return new ClientFactory(retrofitProvider);
    }

    public static PlaidAccountApi provideClient(Retrofit retrofit) {
        // The Plaid client is built from whichever Retrofit this factory was wired with, so its
        // base URL and interceptors come from that instance.
        return dagger.internal.Preconditions.checkNotNullFromProvides(VelreRioModule.VelreRioProviders.providePlaidApi(retrofit));
    }

    @Override
    public PlaidAccountApi get() {
        return provideClient(retrofitProvider.get());
    }
}
