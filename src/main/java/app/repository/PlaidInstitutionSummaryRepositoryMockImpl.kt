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
     * The connection id only chooses which fixed list to return; no request is made and no error
     * is ever emitted.
     */
    override fun getPlaidInstitutionSummary(connectionId: String): Flow<Resource<List<PlaidBankAccount>>> {
        return flowRepository.createFlow {
            // Waits 1750 ms, the same as the institution mock, so both screens show loading for
            // the same time.
            delay(1750)
            // Only "abc123" and "def456" have their own accounts, matching the customer
            // institution mock; any other id, including "ghi789", "jkl012" and "mno012" from that
            // mock, falls through to the generic checking and savings pair.
            when (connectionId) {
                "abc123" -> listOf(
                    PlaidBankAccount(
                        name = "Avery's Checking",
                        officialName = "Interest Checking Account",
                        subType = "Interest Checking Account",
                        mask = "0001"
                    ),
                    PlaidBankAccount(
                        name = "Avery's Savings",
                        officialName = "Online Savings Account",
                        subType = "Online Savings Account",
                        mask = "0002"
                    )
                )

                "def456" -> listOf(
                    PlaidBankAccount(
                        name = "Morgan & Jordan's Checking",
                        officialName = "Interest Checking Account",
                        subType = "Interest Checking Account",
                        mask = "0501"
                    ),
                    PlaidBankAccount(
                        name = "Morgan's Savings",
                        officialName = "Online Savings Account",
                        subType = "Online Savings Account",
                        mask = "0502"
                    ),
                    PlaidBankAccount(
                        name = "Jordan's CD",
                        officialName = "Certificate of Deposit",
                        subType = "Certificate of Deposit",
                        mask = "0502"
                    )
                )

                else -> listOf(
                    PlaidBankAccount(
                        name = "My Checking",
                        officialName = "Checking Account",
                        subType = "Checking Account",
                        mask = "1001"
                    ),
                    PlaidBankAccount(
                        name = "My Savings",
                        officialName = "Savings Account",
                        subType = "Savings Account",
                        mask = "1002"
                    )
                )
            }
        }
    }
}
