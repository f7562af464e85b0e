/*
 * Builds a DocumentService by calling ServiceModule.provideDownloadService with the Retrofit taken
 * from the provider each time get() runs; this factory keeps no instance of its own.
 */
package app.di8;

import api2.DocumentService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DocumentServiceFactory implements Factory<DocumentService> {
  private final ServiceModule module;

  private final Provider<Retrofit> retrofitProvider;

  public DocumentServiceFactory(ServiceModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  public static DocumentServiceFactory create(ServiceModule module,
      Provider<Retrofit> retrofitProvider) {
    return new DocumentServiceFactory(module, retrofitProvider);
  }

  public static DocumentService provideDocumentService(ServiceModule instance, Retrofit retrofit) {
    // Preconditions turns a null return from the module into a NullPointerException instead of
    // injecting null.
    return Preconditions.checkNotNullFromProvides(instance.provideDownloadService(retrofit));
  }

  @Override
  public DocumentService get() {
    return provideDocumentService(module, retrofitProvider.get());
  }
}
