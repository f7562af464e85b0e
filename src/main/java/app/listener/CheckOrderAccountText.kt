package app.listener

import com.dralevan.lib.bank.accounts.domain.model.Account2

/**
 * The texts of the selected account's header on the order checks screen (OrderChecksFragment):
 * its name, its masked number and its available balance.
 */
internal fun Account2.accountName(): String? = displayName

internal fun Account2.accountNumber(): String? = maskedAccountNumber

internal fun Account2.balance(): String? = availableBalanceText
