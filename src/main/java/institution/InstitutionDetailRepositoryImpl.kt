/*
 * Serves institution-detail operations keyed by a connection id. Deletion, access-token update and
 * relink-token fetching each wrap one use-case call in flowRepository.createFlow, so callers get
 * results as Flow<Resource<...>>. The account summary instead returns
 * institutionSummaryRepository's own flow. The class holds no state beyond its injected
 * collaborators.
 */
package institution

import app.plaid.LinkTokenResult
import app.plaid.PlaidBankAccount
import app.repository.InstitutionSummaryRepository
import app.result.Resource
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import plaid.GetPlaidRelinkingTokenUseCase
import plaid.PlaidAccountSource
import plaid.UpdatePlaidAccessTokenUseCase
import repository.FlowRepository

/**
 * Repository for institution details: account summary, relinking, access token update and deletion.
 */
class InstitutionDetailRepositoryImpl @Inject constructor(
    private val flowRepository: FlowRepository,
    private val institutionSummaryRepository: InstitutionSummaryRepository,
    private val getPlaidRelinkingTokenUseCase: GetPlaidRelinkingTokenUseCase,
    private val updatePlaidAccessTokenUseCase: UpdatePlaidAccessTokenUseCase,
    private val deleteInstitutionUseCase: PlaidAccountSource
) : InstitutionDetailRepository {
    
    /**
     * Deletion is carried out by PlaidAccountSource.submit, through the constructor parameter
     * named deleteInstitutionUseCase.
     */
    override fun deleteInstitution(connectionId: String): Flow<Resource<Unit>> {
        return flowRepository.createFlow {
            deleteInstitutionUseCase.submit(connectionId)
        }
    }

    /**
     * Unlike the other methods, this one adds no createFlow wrapper and returns the summary
     * repository's flow as is.
     */
    override fun getInstitutionSummary(connectionId: String): Flow<Resource<List<PlaidBankAccount>>> {
        return institutionSummaryRepository.getPlaidInstitutionSummary(connectionId)
    }

    override fun updatePlaidAccessToken(connectionId: String): Flow<Resource<Boolean>> {
        return flowRepository.createFlow {
            // The use case is called through its invoke operator with the connection id, and its
            // Boolean result becomes the Resource payload.
            updatePlaidAccessTokenUseCase(connectionId)
        }
    }

    override fun getRelinkToken(connectionId: String): Flow<Resource<LinkTokenResult>> {
        return flowRepository.createFlow {
            // The relink token comes back as a LinkTokenResult inside the Resource.
            getPlaidRelinkingTokenUseCase.fetchRelinkingToken(connectionId)
        }
    }
}
