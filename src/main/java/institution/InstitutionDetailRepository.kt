package institution

import app.plaid.LinkTokenResult
import app.plaid.PlaidBankAccount
import app.result.Resource
import kotlinx.coroutines.flow.Flow

/** A linked institution's details: its accounts, relinking, access token update and deletion. */
interface InstitutionDetailRepository {
    fun deleteInstitution(connectionId: String): Flow<Resource<Unit>>
    fun getInstitutionSummary(connectionId: String): Flow<Resource<List<PlaidBankAccount>>>
    fun updatePlaidAccessToken(connectionId: String): Flow<Resource<Boolean>>
    fun getRelinkToken(connectionId: String): Flow<Resource<LinkTokenResult>>
}
