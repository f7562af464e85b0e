/*
 * Fetches the transfer accounts for an account and turns the response into a TransferAccounts
 * model. toTransferAccounts first throws when the response has errors and no account list.
 * Otherwise buildTransferAccounts sorts the mapped accounts into internal and external from and to
 * lists. addUniqueAccounts and addToAccounts then merge those four lists into combined lists with
 * no repeated account ids. Last, the new-customer deposits flag is copied onto the result.
 */
package app.wealth.factory

import account3.AccountType2 as AccountType
import app.transfer.api.TransferApi
import com.dralevan.MobileBanking.transfers.model.TransferAccounts
import com.dralevan.MobileBanking.transfers.network.response.ErrorResponse
import com.dralevan.MobileBanking.transfers.network.response.accounts.IsNewCustomer
import com.dralevan.MobileBanking.transfers.network.response.accounts.TransferAccount
import com.dralevan.MobileBanking.transfers.network.response.accounts.TransferAccountsResponse
import com.dralevan.lib.bank.accounts.domain.model.Account
import com.dralevan.lib.bank.accounts.domain.model.accountaccess.InvestAccountType
import com.dralevan.zensario.usecases.IsWealthManagementEnabled
import error.ApiErrorException
import mapper.toDomainAccount
import javax.inject.Inject

class GetTransferAccountsUseCase @Inject constructor(
    private val transferRepository: TransferApi,
    private val isWealthManagementEnabled: IsWealthManagementEnabled
) {

    suspend operator fun invoke(accountId: String?): TransferAccounts {
        val transferAccountsResponse: TransferAccountsResponse =
            transferRepository.fetchTransferAccounts(accountId)
        return toTransferAccounts(transferAccountsResponse)
    }

    private fun toTransferAccounts(response: TransferAccountsResponse): TransferAccounts {

        // Only the first error is kept for the exception below; any later errors are dropped.
        val errorResponse: ErrorResponse? =
            response.errors?.firstOrNull()
        // This is null only when the response's account list is null. An empty or all-non-bank
        // list gives an empty, non-null list: with errors = [e] and transferAccounts = [], no
        // exception is thrown.
        val bankAccounts: List<TransferAccount>? =
            response.transferAccounts?.filter {
                it.domainDetails?.domain == AccountType.BANK.type
            }?.toList()

        // The rethrown error keeps the code and description but passes null as its third field.
        if (errorResponse != null && bankAccounts == null) throw ApiErrorException(
            ErrorResponse(
                errorResponse.errorCode,
                errorResponse.errorDescription,
                null
            )
        )

        // The full account list is used here, not only the bank-domain accounts filtered above.
        val transferAccounts: TransferAccounts =
            buildTransferAccounts(response.transferAccounts).addUniqueAccounts().addToAccounts()

        val isNew: IsNewCustomer? =
            response.isNewCustomer
        // Stays false when isNewCustomer or its deposits value is null.
        var isNewFlag = false
        isNew?.let {
            it.deposits?.let {
                isNewFlag = it
            }
        }
        transferAccounts.isNewCustomer = isNewFlag

        return transferAccounts
    }

    /**
     * A null list gives an empty TransferAccounts. External accounts are sorted by direction
     * whatever their status. Internal accounts are kept only when active and not closed. One
     * account can land in both its from and to lists. The safe calls skip the add when a target
     * list is null.
     */
    private fun buildTransferAccounts(transferAccounts: List<TransferAccount>?): TransferAccounts {
        val accounts: TransferAccounts =
            TransferAccounts()

        transferAccounts?.let {
            // When wealth management is off, accounts whose accountType equals the WEALTH value
            // are dropped before mapping.
            val accountResponse =
                if (isWealthManagementEnabled()) it else
                    it.filter { response -> response.accountType != InvestAccountType.WEALTH.value }

            for (response in accountResponse) {
                val account: Account =
                    response.toDomainAccount()
                if (account.isExternalAccount()) {
                    if (account.isTransferFrom()) accounts.externalFromAccountList?.add(account)
                    if (account.isTransferTo()) accounts.externalToAccountList?.add(account)
                } else {
                    if (account.isOpenActiveAccount()) {
                        if (account.isTransferFrom()) accounts.internalFromAccountList?.add(account)
                        if (account.isTransferTo()) accounts.internalToAccountList?.add(account)
                    }
                }
            }
        }

        return accounts
    }

    // Gathers internal and external accounts into their combined lists, skipping repeated account ids.
    private fun TransferAccounts.addUniqueAccounts(): TransferAccounts {
        // Each run block checks duplicates against its own receiver list, so the first occurrence
        // wins. Internal merges to-accounts before from-accounts, while external merges from
        // before to.
        internalAccounts.run {
            internalToAccountList.forEach { if (isNotDuplicate(it)) add(it) }
            internalFromAccountList.forEach { if (isNotDuplicate(it)) add(it) }
        }
        externalAccounts.run {
            externalFromAccountList.forEach { if (isNotDuplicate(it)) add(it) }
            externalToAccountList.forEach { if (isNotDuplicate(it)) add(it) }
        }
        return this
    }

    private fun TransferAccounts.addToAccounts(): TransferAccounts {
        // Builds the direction-based lists across both kinds, internal first, so an internal
        // account shadows an external one with the same id.
        toAccountsList.run {
            internalToAccountList.forEach { if (isNotDuplicate(it)) add(it) }
            externalToAccountList.forEach { if (isNotDuplicate(it)) add(it) }
        }
        fromAccountsList.run {
            internalFromAccountList.forEach { if (isNotDuplicate(it)) add(it) }
            externalFromAccountList.forEach { if (isNotDuplicate(it)) add(it) }
        }
        return this
    }

    /**
     * This is a linear scan, so each merge grows quadratically with list size. Ids that compare
     * equal with == count as duplicates.
     */
    private fun List<Account>.isNotDuplicate(account: Account): Boolean =
        !any { it.accountId == account.accountId }

    /**
     * Both status checks ignore case; a null accountStatus fails the check.
     */
    private fun Account.isOpenActiveAccount(): Boolean =
        "Active".equals(accountStatus, ignoreCase = true) && !isClosed()
}
