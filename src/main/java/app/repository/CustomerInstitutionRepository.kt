package app.repository

import app.plaid.PlaidInstitution
import app.plaid.PlaidBankAccount
import app.result.Resource
import kotlinx.coroutines.flow.Flow

/** The customer's institutions linked through Plaid. */
interface CustomerInstitutionRepository {
    fun getCustomerInstitution(): Flow<Resource<List<PlaidInstitution>>>
}

/** The accounts of one linked institution, by its connection id. */
interface InstitutionSummaryRepository {
    fun getPlaidInstitutionSummary(connectionId: String): Flow<Resource<List<PlaidBankAccount>>>
}
