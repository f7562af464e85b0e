/*
 * Loads the customer's linked institutions from CustomerInstitutionSource and turns the response
 * into PlaidInstitution models inside a FlowRepository flow. The fetch runs as the data provider.
 * The processor passes on a non-null checkResponse result unchanged; otherwise it wraps the
 * converted list in Success.
 */
package app.repository

import app.plaid.PlaidInstitution
import app.plaid.toInstitution
import app.result.Resource
import app.result.Success
import com.dralevan.plaid.network.model.response.CustomerInstitutionResponse
import kotlinx.coroutines.flow.Flow
import plaid.CustomerInstitutionSource
import plaid.toApiResult as checkResponse
import repository.FlowRepository
import javax.inject.Inject

class CustomerInstitutionRepositoryImpl @Inject constructor(
    private val flowRepository: FlowRepository,
    private val getCustomerInstitutionUseCase: CustomerInstitutionSource,
) : CustomerInstitutionRepository {
    override fun getCustomerInstitution(): Flow<Resource<List<PlaidInstitution>>> {
        return flowRepository.createProcessedFlow(
            dataProvider = {
                getCustomerInstitutionUseCase.fetchCustomerInstitution()
            },
            dataProcessor = { data ->
                checkResponse(data) ?: Success(data.toInstitutionModels())
            }
        )
    }

    /**
     * A null institutions list becomes empty, and mapNotNull drops null entries and any entry
     * toInstitution() maps to null, so [a, null, b] yields at most two models.
     */
    private fun CustomerInstitutionResponse.toInstitutionModels(): List<PlaidInstitution> =
        institutions?.mapNotNull { it?.toInstitution() } ?: emptyList()
}
