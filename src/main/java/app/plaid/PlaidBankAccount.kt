package app.plaid

/** Local model for a Plaid bank account. */
data class PlaidBankAccount(
    val accountName: String?,
    val officialName: String?,
    val accountSubType: String?,
    val partialAccountNumber: String?
)
