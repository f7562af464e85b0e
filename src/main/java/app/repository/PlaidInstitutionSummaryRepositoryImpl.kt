/*
 * Fetches the bank accounts behind one connection id from SummarySource and exposes them as
 * PlaidBankAccount models through a FlowRepository flow. A non-null checkResponse result is
 * emitted as is; otherwise the accounts are converted and wrapped in Success.
 */
package app.repository

import app.plaid.PlaidBankAccount
import app.plaid.toBankAccount
import app.result.Resource
import app.result.Success
import com.dralevan.plaid.network.model.response.SummaryResponse
import kotlinx.coroutines.flow.Flow
import plaid.SummarySource
import plaid.toApiResult as checkResponse
import repository.FlowRepository
import javax.inject.Inject

class PlaidInstitutionSummaryRepositoryImpl @Inject constructor(
    private val flowRepository: FlowRepository,
    private val getSummaryUseCase: SummarySource,
) : InstitutionSummaryRepository {
    override fun getPlaidInstitutionSummary(connectionId: String): Flow<Resource<List<PlaidBankAccount>>> {
        return flowRepository.createProcessedFlow(
            dataProvider = {
                getSummaryUseCase.fetchSummary(connectionId)
            },
            dataProcessor = { data ->
                checkResponse(data) ?: Success(data.toAccountModels())
            }
        )
    }

    /**
     * A null accounts list gives an empty list; null entries and entries that toBankAccount()
     * turns into null are left out.
     */
    private fun SummaryResponse.toAccountModels(): List<PlaidBankAccount> =
        accounts?.mapNotNull { it?.toBankAccount() } ?: emptyList()
}
