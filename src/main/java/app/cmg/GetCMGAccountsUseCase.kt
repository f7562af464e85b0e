package app.cmg

import accounts.model.AccountInfo
import app.accounts.AccountsRepository
import javax.inject.Inject

/**
 * The customer's account summaries, which carry the line-of-credit (CMG) accounts' heloc balances
 * that the linked-account mapping looks up by account number (written from its callers).
 */
class GetCMGAccountsUseCase @Inject constructor(
    private val accountsRepository: AccountsRepository
) {
    operator fun invoke(): List<AccountInfo> = accountsRepository.accountSummaries
}
