package app.repository

import app.plaid.PlaidInstitution
import app.result.Resource
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import repository.FlowRepository

/**
 * The suppression covers the fixed delay and account counts.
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
            // Covers both hasConnectionProblem states, so each display branch has an entry; the
            // connection ids "abc123" and "def456" are the ones the summary mock matches on, and
            // each accountsCount is the number of accounts that mock lists for the id.
            listOf(
                PlaidInstitution(
                    accountsCount = 2,
                    connectionId = "abc123",
                    name = "Navy Fed",
                    hasConnectionProblem = false,
                    accessToken = "access_token_01"
                ),
                PlaidInstitution(
                    accountsCount = 3,
                    connectionId = "def456",
                    name = "Zebulon Bank of Louisiana",
                    hasConnectionProblem = false,
                    accessToken = "access_token_02"
                ),
                PlaidInstitution(
                    accountsCount = 2,
                    connectionId = "ghi789",
                    name = "Royal Bank of Westminster",
                    hasConnectionProblem = true,
                    accessToken = "access_token_03"
                ),
                PlaidInstitution(
                    accountsCount = 2,
                    connectionId = "jkl012",
                    name = "TD Bank",
                    hasConnectionProblem = false,
                    accessToken = "access_token_04"
                ),
                PlaidInstitution(
                    accountsCount = 2,
                    connectionId = "mno012",
                    name = "Unibank",
                    hasConnectionProblem = true,
                    accessToken = "access_token_05"
                ),
            )
        }
    }
}
