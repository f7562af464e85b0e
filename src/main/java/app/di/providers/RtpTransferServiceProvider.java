/*
 * Provides the bulk-transfer repository for the transfer module. It takes the service from its
 * provider and passes it to createTransferService, which wraps it in a new repository object.
 */
package app.di.providers;

import javax.inject.Provider;

import api2.ZelleService;
import app.content.BulkTransferRepository;
import app.di.providers.RtpTransferInjector.RtpTransferModule;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RtpTransferServiceProvider implements Factory<BulkTransferRepository> {
  private final RtpTransferModule module;

  private final Provider<ZelleService> zelleServiceProvider;

  public RtpTransferServiceProvider(RtpTransferModule module,
      Provider<ZelleService> zelleServiceProvider) {
    this.module = module;
    this.zelleServiceProvider = zelleServiceProvider;
  }

  @Override
  public BulkTransferRepository get() {
    // Nothing is cached, so every get() resolves the service again and builds another repository
    // instance.
    return provideTransferService(module, zelleServiceProvider.get());
  }

  public static RtpTransferServiceProvider create(RtpTransferModule module,
      Provider<ZelleService> zelleServiceProvider) {
    return new RtpTransferServiceProvider(module, zelleServiceProvider);
  }

  /**
   * A null from the module is turned into a NullPointerException by Dagger's provides check rather
   * than being injected.
   */
  public static BulkTransferRepository provideTransferService(RtpTransferModule instance,
      ZelleService service) {
    return Preconditions.checkNotNullFromProvides(instance.createTransferService(service));
  }
}
