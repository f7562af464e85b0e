/*
 * Dagger factory for the VelreRioApi binding: get() takes a Retrofit from the injected provider on
 * each call and passes it to the module's provider method, adding no caching of its own.
 */
package app.di11;

import com.dralevan.velrerio.network.VelreRioApi;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiFactory implements dagger.internal.Factory<VelreRioApi> {
    private final Provider<Retrofit> retrofitProvider;

    public ApiFactory(Provider<Retrofit> retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    public static ApiFactory create(Provider<Retrofit> retrofitProvider) {
        return new ApiFactory(retrofitProvider);
    }

    public static VelreRioApi provideApi(Retrofit retrofit) {
        // checkNotNullFromProvides makes a null return from the module method fail here, so no
        // null API is ever injected.
        return dagger.internal.Preconditions.checkNotNullFromProvides(VelreRioModule.VelreRioProviders.provideVelreRioApi(retrofit));
    }

    @Override
    public VelreRioApi get() {
        return provideApi(retrofitProvider.get());
    }
}
