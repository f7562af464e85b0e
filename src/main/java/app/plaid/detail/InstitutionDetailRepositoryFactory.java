/*
 * Creates InstitutionDetailRepositoryImpl for the dependency graph from five providers. The
 * providers are stored when the factory is made and are read only when get runs. newInstance holds
 * the constructor call itself, so a caller that already has the five dependencies can build the
 * repository without providers. Argument order must match the repository constructor in every
 * method.
 */
package app.plaid.detail;

import javax.inject.Provider;

import app.repository.InstitutionSummaryRepository;
import dagger.internal.Factory;
import institution.InstitutionDetailRepositoryImpl;
import plaid.GetPlaidRelinkingTokenUseCase;
import plaid.PlaidAccountSource;
import plaid.UpdatePlaidAccessTokenUseCase;
import repository.FlowRepository;

/**
 * Builds InstitutionDetailRepositoryImpl (its @Inject constructor) from its five dependencies.
 */
public final class InstitutionDetailRepositoryFactory implements Factory<InstitutionDetailRepositoryImpl> {
  /**
   * None of the five providers is read until get is called, so building the factory resolves
   * nothing.
   */
  private final Provider<FlowRepository> flowRepositoryProvider;

  private final Provider<InstitutionSummaryRepository> summaryRepositoryProvider;

  private final Provider<GetPlaidRelinkingTokenUseCase> relinkingTokenProvider;

  private final Provider<UpdatePlaidAccessTokenUseCase> updateAccessTokenProvider;

  /**
   * This provider is passed as the repository's PlaidAccountSource argument, in last place.
   */
  private final Provider<PlaidAccountSource> deleteInstitutionProvider;

  public InstitutionDetailRepositoryFactory(Provider<FlowRepository> flowRepositoryProvider,
      Provider<InstitutionSummaryRepository> summaryRepositoryProvider,
      Provider<GetPlaidRelinkingTokenUseCase> relinkingTokenProvider,
      Provider<UpdatePlaidAccessTokenUseCase> updateAccessTokenProvider,
      Provider<PlaidAccountSource> deleteInstitutionProvider) {
    this.flowRepositoryProvider = flowRepositoryProvider;
    this.summaryRepositoryProvider = summaryRepositoryProvider;
    this.relinkingTokenProvider = relinkingTokenProvider;
    this.updateAccessTokenProvider = updateAccessTokenProvider;
    this.deleteInstitutionProvider = deleteInstitutionProvider;
  }

  public static InstitutionDetailRepositoryFactory create(
      Provider<FlowRepository> flowRepositoryProvider,
      Provider<InstitutionSummaryRepository> summaryRepositoryProvider,
      Provider<GetPlaidRelinkingTokenUseCase> relinkingTokenProvider,
      Provider<UpdatePlaidAccessTokenUseCase> updateAccessTokenProvider,
      Provider<PlaidAccountSource> deleteInstitutionProvider) {
    // create only wraps the constructor; the graph uses it so that it has one static entry point.
    return new InstitutionDetailRepositoryFactory(flowRepositoryProvider, summaryRepositoryProvider,
        relinkingTokenProvider, updateAccessTokenProvider, deleteInstitutionProvider);
  }

  public static InstitutionDetailRepositoryImpl newInstance(FlowRepository flowRepository,
      InstitutionSummaryRepository summaryRepository,
      GetPlaidRelinkingTokenUseCase relinkingToken,
      UpdatePlaidAccessTokenUseCase updateAccessToken, PlaidAccountSource deleteInstitution) {
    // This is the one place that calls the constructor, so a change to its parameters touches only
    // this line and the signature above it.
    return new InstitutionDetailRepositoryImpl(flowRepository, summaryRepository, relinkingToken,
        updateAccessToken, deleteInstitution);
  }

  @Override
  public InstitutionDetailRepositoryImpl get() {
    // Each call reads all five providers again and builds a new repository. Whether the
    // dependencies inside it are shared depends on how each provider is scoped.
    return newInstance(flowRepositoryProvider.get(), summaryRepositoryProvider.get(),
        relinkingTokenProvider.get(), updateAccessTokenProvider.get(),
        deleteInstitutionProvider.get());
  }
}
