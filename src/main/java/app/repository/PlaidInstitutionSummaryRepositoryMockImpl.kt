/*
 * Serves fixed bank-account lists per connection id through the same interface as the
 * network-backed summary repository. The flow comes from FlowRepository.createFlow, whose block
 * pauses and then picks a list by id. The two specific ids and their list sizes line up with the
 * institution mock, so each institution's accountsCount matches the number of accounts returned
 * for its connectionId.
 */
package app.repository

import app.plaid.PlaidBankAccount
import app.result.Resource
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import repository.FlowRepository

class PlaidInstitutionSummaryRepositoryMockImpl(
    private val flowRepository: FlowRepository,
) : InstitutionSummaryRepository {
    /**
     * The id is only used to pick a list here: an unknown id is not treated as an error by this
     * code and still gets the fallback accounts.
     */
    override fun getPlaidInstitutionSummary(connectionId: String): Flow<Resource<List<PlaidBankAccount>>> {
        return flowRepository.createFlow {
            // Waits 1750 ms before any list is built; delay suspends the coroutine rather than
            // blocking its thread.
            delay(1750)
            // Only "abc123" (2 accounts) and "def456" (3 accounts) have their own lists. Every
            // other id, such as "ghi789", falls to else and gets the same two generic accounts,
            // which agrees with accountsCount = 2 for the remaining institution mock entries.
            when (connectionId) {
                "abc123" -> listOf(
                    PlaidBankAccount(
                        accountName = "Avery's Checking",
                        officialName = "Interest Checking Account",
                        accountSubType = "Interest Checking Account",
                        partialAccountNumber = "0001"
                    ),
                    PlaidBankAccount(
                        accountName = "Avery's Savings",
                        officialName = "Online Savings Account",
                        accountSubType = "Online Savings Account",
                        partialAccountNumber = "0002"
                    )
                )

                "def456" -> listOf(
                    PlaidBankAccount(
                        accountName = "Morgan & Jordan's Checking",
                        officialName = "Interest Checking Account",
                        accountSubType = "Interest Checking Account",
                        partialAccountNumber = "0501"
                    ),
                    PlaidBankAccount(
                        accountName = "Morgan's Savings",
                        officialName = "Online Savings Account",
                        accountSubType = "Online Savings Account",
                        partialAccountNumber = "0502"
                    ),
                    PlaidBankAccount(
                        accountName = "Jordan's CD",
                        officialName = "Certificate of Deposit",
                        accountSubType = "Certificate of Deposit",
                        partialAccountNumber = "0503"
                    )
                )

                else -> listOf(
                    PlaidBankAccount(
                        accountName = "My Checking",
                        officialName = "Checking Account",
                        accountSubType = "Checking Account",
                        partialAccountNumber = "1001"
                    ),
                    PlaidBankAccount(
                        accountName = "My Savings",
                        officialName = "Savings Account",
                        accountSubType = "Savings Account",
                        partialAccountNumber = "1002"
                    )
                )
            }
        }
    }
}
