package accounts.status

import com.dralevan.lib.bank.accounts.domain.model.Account2

/** The account's status is "Active" (any case). */
val Account2.isActiveAccount: Boolean
    get() = "Active".equals(accountStatus, ignoreCase = true)

/** The account's status is "Pending" (any case). */
val Account2.isPendingAccount: Boolean
    get() = "Pending".equals(accountStatus, ignoreCase = true)

/** The account's status is "Suspended" (any case). */
val Account2.isSuspendedAccount: Boolean
    get() = "Suspended".equals(accountStatus, ignoreCase = true)
