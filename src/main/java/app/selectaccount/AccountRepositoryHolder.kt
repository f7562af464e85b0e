package app.selectaccount

import app.accountrepository.AccountRepository
import javax.inject.Inject

/**
 * A holder for an injected [AccountRepository].
 */
class AccountRepositoryHolder @Inject constructor(private val value: AccountRepository)
