package app.plaid

import com.dralevan.plaid.network.model.response.PlaidLinkTokenResponse
import com.dralevan.plaid.network.model.response.ServiceAccount
import com.dralevan.plaid.network.model.response.ServiceInstitution

/**
 * Mappers for Plaid models. Maps network responses to local models.
 */

internal fun PlaidLinkTokenResponse.toLinkToken() = LinkTokenResult(linkToken, expiration)

/**
 * Copies all four fields unchanged, keeping nulls as they are.
 */
internal fun ServiceAccount.toBankAccount() = PlaidBankAccount(
    accountName = accountName,
    officialName = officialName,
    accountSubType = accountSubType,
    partialAccountNumber = partialAccountNumber
)

/**
 * Plain field-by-field copy, except that connectionStatus is reduced to a flag: a null or any
 * status other than exactly "active" is reported as a problem.
 */
internal fun ServiceInstitution.toInstitution() = PlaidInstitution(
    accountsCount = accountsCount,
    connectionId = connectionId,
    name = institutionName,
    // Any status other than "active" counts as a connection problem.
    hasConnectionProblem = connectionStatus != "active",
    accessToken = accessToken
)
