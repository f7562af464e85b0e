/*
 * Dagger factory for a second VelreRioApi binding, built from a Retrofit through
 * provideSecondaryVelreRioApi rather than the primary provider method.
 */
package app.di11;

import com.dralevan.velrerio.network.VelreRioApi;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class SecondaryApiFactory implements dagger.internal.Factory<VelreRioApi> {
    private final Provider<Retrofit> retrofitProvider;

    public SecondaryApiFactory(Provider<Retrofit> retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    public static SecondaryApiFactory create(Provider<Retrofit> retrofitProvider) {
        return new SecondaryApiFactory(retrofitProvider);
    }

    public static VelreRioApi provideSecondaryApi(Retrofit retrofit) {
        // Whether this differs from ApiFactory's API depends on the Retrofit supplied and on the
        // module method; this factory only forwards and null-checks.
        return dagger.internal.Preconditions.checkNotNullFromProvides(VelreRioModule.VelreRioProviders.provideSecondaryVelreRioApi(retrofit));
    }

    @Override
    public VelreRioApi get() {
        return provideSecondaryApi(retrofitProvider.get());
    }
}
