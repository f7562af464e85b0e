/*
 * Dagger factory for the storage TransferApi: get() takes a Retrofit and passes it to
 * provideStorageTransferApi, checking for null.
 */
package app.di11;

import app.transfer.TransferApi;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class StorageServiceFactory implements dagger.internal.Factory<TransferApi> {
    private final Provider<Retrofit> retrofitProvider;

    public StorageServiceFactory(Provider<Retrofit> retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    public static StorageServiceFactory create(Provider<Retrofit> retrofitProvider) {
        return new StorageServiceFactory(retrofitProvider);
    }

    public static TransferApi provideStorageService(Retrofit retrofit) {
        // This is one of two TransferApi bindings built from Retrofit; the module method chosen
        // here separates it from the sync variant.
        return dagger.internal.Preconditions.checkNotNullFromProvides(VelreRioModule.VelreRioProviders.provideStorageTransferApi(retrofit));
    }

    @Override
    public TransferApi get() {
            return provideStorageService(retrofitProvider.get());
    }
}
