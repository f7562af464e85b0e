/*
 * Copies every field of an EavAccount, one to one by name, into an EavNavigator.AccountIntentExtra
 * so the account can be sent as an intent extra.
 */
package account.eav

import app.intent.EavNavigator

fun EavAccount.toDto() = EavNavigator.AccountIntentExtra(
    accountRef = this.accountRef,
    referenceId = this.referenceId,
    runId = this.runId,
    bankName = this.bankName,
    accountNumber = this.accountNumber,
    routingNumber = this.routingNumber,
    accountType = this.accountType,
    onlineVerifyEnabled = this.onlineVerifyEnabled,
    trialDepositVerifyEnabled = this.trialDepositVerifyEnabled
)
