/*
 * Builds the split review presenter. It collects callbacks, the bulk-transfer repository, the
 * payee repository, schedulers and the error parser from providers and passes them to the module's
 * createTransfer. The module adds the total amount it was constructed with, so every presenter
 * from one module shares that amount while the other inputs are re-resolved per call.
 */
package app.di.providers;

import javax.inject.Provider;

import app.content.BulkTransferRepository;
import app.content.PayeeRepository;
import app.di.providers.RtpTransferInjector.RtpTransferModule;
import app.rx.SchedulerTransformers;
import app.transfer2.ZelleReviewView;
import app.transfer2.ZelleReviewView.ZelleReviewCallbacks;
import app.zelle.core.ZelleErrorParser;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RtpTransferFactory implements Factory<ZelleReviewView> {
  private final RtpTransferModule module;

  private final Provider<ZelleReviewCallbacks> callbacksProvider;

  private final Provider<BulkTransferRepository> repositoryProvider;

  private final Provider<PayeeRepository> payeeRepositoryProvider;

  private final Provider<SchedulerTransformers> schedulersProvider;

  private final Provider<ZelleErrorParser> errorParserProvider;

  public RtpTransferFactory(RtpTransferModule module,
      Provider<ZelleReviewCallbacks> callbacksProvider,
      Provider<BulkTransferRepository> repositoryProvider,
      Provider<PayeeRepository> payeeRepositoryProvider,
      Provider<SchedulerTransformers> schedulersProvider,
      Provider<ZelleErrorParser> errorParserProvider) {
    this.module = module;
    this.callbacksProvider = callbacksProvider;
    this.repositoryProvider = repositoryProvider;
    this.payeeRepositoryProvider = payeeRepositoryProvider;
    this.schedulersProvider = schedulersProvider;
    this.errorParserProvider = errorParserProvider;
  }

  @Override
  public ZelleReviewView get() {
    // Provider order matches provideTransfer's parameters. The repository from repositoryProvider
    // lands in the parameter named service, and the payee repository lands in the one named
    // repository.
    return provideTransfer(module, callbacksProvider.get(), repositoryProvider.get(), payeeRepositoryProvider.get(), schedulersProvider.get(), errorParserProvider.get());
  }

  public static RtpTransferFactory create(RtpTransferModule module,
      Provider<ZelleReviewCallbacks> callbacksProvider,
      Provider<BulkTransferRepository> repositoryProvider,
      Provider<PayeeRepository> payeeRepositoryProvider,
      Provider<SchedulerTransformers> schedulersProvider,
      Provider<ZelleErrorParser> errorParserProvider) {
    return new RtpTransferFactory(module, callbacksProvider, repositoryProvider, payeeRepositoryProvider, schedulersProvider, errorParserProvider);
  }

  /**
   * Forwards to createTransfer, which builds a new presenter each call. Dagger's check turns a
   * null result into NullPointerException.
   */
  public static ZelleReviewView provideTransfer(RtpTransferModule instance,
      ZelleReviewCallbacks callbacks, BulkTransferRepository service, PayeeRepository repository,
      SchedulerTransformers schedulers, ZelleErrorParser parser) {
    return Preconditions.checkNotNullFromProvides(instance.createTransfer(callbacks, service, repository, schedulers, parser));
  }
}
