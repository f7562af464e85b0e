/*
 * Dagger factory for the sync TransferApi: get() takes a Retrofit and passes it to
 * provideSyncTransferApi, checking for null.
 */
package app.di11;

import app.transfer.TransferApi;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class SyncServiceFactory implements dagger.internal.Factory<TransferApi> {
    private final Provider<Retrofit> retrofitProvider;

    public SyncServiceFactory(Provider<Retrofit> retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    public static SyncServiceFactory create(Provider<Retrofit> retrofitProvider) {
        return new SyncServiceFactory(retrofitProvider);
    }

    public static TransferApi provideSyncService(Retrofit retrofit) {
        // It shares its type with the storage variant, so the module method alone decides which
        // API is built.
        return dagger.internal.Preconditions.checkNotNullFromProvides(VelreRioModule.VelreRioProviders.provideSyncTransferApi(retrofit));
    }

    @Override
    public TransferApi get() {
        return provideSyncService(retrofitProvider.get());
    }
}
