package app.repository

import app.plaid.PlaidInstitution
import app.result.Resource
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import repository.FlowRepository

/**
 * The suppression covers the fixed delay and status numbers.
 */
@Suppress("MagicNumber")
class CustomerInstitutionRepositoryMockImpl(
    private val flowRepository: FlowRepository,
) : CustomerInstitutionRepository {
    override fun getCustomerInstitution(): Flow<Resource<List<PlaidInstitution>>> {
        // Uses dataFlow rather than resultFlow, so no checkResponse step runs and the fixed list
        // is always wrapped as data.
        return flowRepository.createFlow {
            // Waits 1750 ms before emitting so loading states can be seen, matching the summary
            // mock's delay.
            delay(1750L)
            // Covers status values 2, 3, 1 and -1 and both hasError states, so each display branch
            // has an entry; the connection ids "abc123" and "def456" are the ones the summary mock
            // matches on.
            listOf(
                PlaidInstitution(
                    status = 2,
                    connectionId = "abc123",
                    institutionName = "Navy Fed",
                    hasError = false,
                    accessToken = "access_token_01"
                ),
                PlaidInstitution(
                    status = 2,
                    connectionId = "def456",
                    institutionName = "Zebulon Bank of Louisiana",
                    hasError = false,
                    accessToken = "access_token_02"
                ),
                PlaidInstitution(
                    status = 3,
                    connectionId = "ghi789",
                    institutionName = "Royal Bank of Westminster",
                    hasError = true,
                    accessToken = "access_token_03"
                ),
                PlaidInstitution(
                    status = 1,
                    connectionId = "jkl012",
                    institutionName = "TD Bank",
                    hasError = false,
                    accessToken = "access_token_04"
                ),
                PlaidInstitution(
                    status = -1,
                    connectionId = "mno012",
                    institutionName = "Unibank",
                    hasError = true,
                    accessToken = "access_token_05"
                ),
            )
        }
    }
}
