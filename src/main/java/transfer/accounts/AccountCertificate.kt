package transfer.accounts

import com.dralevan.lib.bank.accounts.domain.model.Account2
import com.dralevan.lib.bank.accounts.domain.model.accounttypes.AccountType

/** A certificate of deposit (CD) account, funded or not. */
fun Account2.isCertificate(): Boolean = accountType == AccountType.CD || accountType == AccountType.CDUNFUNDED
