package pelmevo.ui.convert

import app.account.model.PelmeVoItem
import com.dralevan.lib.bank.accounts.domain.model.Account2

/**
 * Maps an account onto the item used by the conversion selection list.
 */
fun Account2.toPelmeVoItem() = PelmeVoItem(
    accountId = accountId,
    accountNameNumber = displayName,
    formattedBalance = availableBalanceText
)
