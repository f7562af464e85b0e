/*
 * Supplies an InstitutionSummaryRepository on request. get() takes one value from each of the
 * three providers at call time and hands them, with the module, to provideInstance, which calls
 * the module's createSummaryInteractor and refuses a null result. Nothing is cached here, so each
 * get() returns whatever the module builds from the current flag, flow repository and summary
 * source.
 */
package app.plaid.usecase;

import javax.inject.Provider;

import app.repository.InstitutionSummaryRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import plaid.FeatureFlag;
import plaid.SummarySource;
import repository.FlowRepository;

/**
 * Provides the institution summary repository (mock or real, by the Plaid mock flag) through
 * PlaidUseCaseFactory.createSummaryInteractor.
 */
public final class InstitutionSummaryRepositoryFactory implements Factory<InstitutionSummaryRepository> {
  private final PlaidUseCaseFactory module;

  private final Provider<FeatureFlag> mockFlagProvider;

  private final Provider<FlowRepository> flowRepositoryProvider;

  private final Provider<SummarySource> summarySourceProvider;

  public InstitutionSummaryRepositoryFactory(PlaidUseCaseFactory module,
      Provider<FeatureFlag> mockFlagProvider, Provider<FlowRepository> flowRepositoryProvider,
      Provider<SummarySource> summarySourceProvider) {
    this.module = module;
    this.mockFlagProvider = mockFlagProvider;
    this.flowRepositoryProvider = flowRepositoryProvider;
    this.summarySourceProvider = summarySourceProvider;
  }

  public static InstitutionSummaryRepositoryFactory create(PlaidUseCaseFactory module,
      Provider<FeatureFlag> mockFlagProvider, Provider<FlowRepository> flowRepositoryProvider,
      Provider<SummarySource> summarySourceProvider) {
    return new InstitutionSummaryRepositoryFactory(module, mockFlagProvider, flowRepositoryProvider,
        summarySourceProvider);
  }

  public static InstitutionSummaryRepository provideInstance(PlaidUseCaseFactory module,
      FeatureFlag mockFlag, FlowRepository flowRepository, SummarySource summarySource) {
    // checkNotNullFromProvides throws a NullPointerException when the module method returns null,
    // so a consumer never receives a null repository.
    return Preconditions.checkNotNullFromProvides(
        module.createSummaryInteractor(mockFlag, flowRepository, summarySource));
  }

  @Override
  public InstitutionSummaryRepository get() {
    // The providers are read in the same order as provideInstance's parameters. They are queried
    // again on every call, so a scoped provider gives its shared value and an unscoped one gives a
    // new value.
    return provideInstance(module, mockFlagProvider.get(), flowRepositoryProvider.get(),
        summarySourceProvider.get());
  }
}
