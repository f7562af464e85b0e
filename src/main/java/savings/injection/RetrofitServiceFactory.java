/*
 * Builds the StatusTrackerApi by handing a Retrofit instance to
 * StatusTrackerModule.provideStatusTrackerApi(). get() resolves the Retrofit provider on each
 * call, and provideService() is the static form usable with a Retrofit already in hand.
 */
package savings.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;
import statustracker.StatusTrackerApi;

public final class RetrofitServiceFactory implements Factory<StatusTrackerApi> {

    private final StatusTrackerModule module;
    private final Provider<Retrofit> retrofitProvider;

    public RetrofitServiceFactory(StatusTrackerModule module, Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    public static RetrofitServiceFactory create(StatusTrackerModule module, Provider<Retrofit> retrofitProvider) {
        return new RetrofitServiceFactory(module, retrofitProvider);
    }

    public static StatusTrackerApi provideService(StatusTrackerModule module, Retrofit retrofit) {
        // checkNotNullFromProvides turns a null service from the module into a
        // NullPointerException.
        return Preconditions.checkNotNullFromProvides(module.provideStatusTrackerApi(retrofit));
    }

    @Override
    public StatusTrackerApi get() {
        return provideService(module, retrofitProvider.get());
    }
}
