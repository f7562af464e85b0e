/*
 * Turns the repository's wealth-account stream into a Flow that follows one savings account,
 * picked by the injected SavingsAccount's accountId. Each Resource state is rebuilt with its list
 * narrowed to that account, and a Loading or Failure without data stays without data. If the
 * account is missing, the stream emits a Failure. All upstream work runs on the io dispatcher.
 */
package app.planning

import accounts.model.AccountInfo
import app.account.support.Logger
import app.extensions.mapSuspend
import app.result.EmptyState
import app.result.Failure
import app.result.Loading
import app.result.Resource
import app.result.Success
import kotlinx.coroutines.rx2.asFlow
import dispatchers.DispatcherProvider
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import app.accounts.AccountsRepository
import app.repository2.VelreRioComponent.SavingsAccount

/** Gets a savings account from [SavingsAccount.accountId] */
class GetSavingsAccountFromIdUseCase @Inject constructor(
    private val savingsAccount: SavingsAccount,
    accountsRepository: AccountsRepository,
    dispatcherProvider: DispatcherProvider,
) {

    /**
     * Built once per instance. Each collector subscribes to the converted Rx stream afresh.
     */
    val flow: Flow<Resource<AccountInfo>> = accountsRepository
        .wealthAccountsStream
        .asFlow()
        .mapSuspend { resource ->
            when (resource) {
                is Success -> Success(findMatchingAccount(resource.data))
                is Failure -> Failure(resource.throwable, resource.previousData?.let(::findMatchingAccount))
                is Loading -> Loading(resource.data?.let(::findMatchingAccount))
                is EmptyState -> EmptyState<AccountInfo>()
            }
        }
        .catch { throwable ->
            Logger.error(this@GetSavingsAccountFromIdUseCase, throwable)

            // A missing match shows up as NoSuchElementException from first(). It becomes one
            // terminal Failure and the flow then completes. Any other error is logged and rethrown
            // to the collector.
            if (throwable is NoSuchElementException) emit(Failure(throwable))
            else throw throwable
        }
        .flowOn(dispatcherProvider.io)

    /**
     * Throws NoSuchElementException for an empty list, or when no entry has the wanted accountId.
     */
    private fun findMatchingAccount(it: List<AccountInfo>) =
        it.first { accountInfo -> accountInfo.accountId == savingsAccount.accountId }
}
