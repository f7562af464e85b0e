package flow

import account.details.AccountDetailsInteractor
import api2.CustomerService
import app.bank.data.ServiceException
import app.connection2.HttpMethod
import app.model.customer.AccountSummaryResponse
import com.dralevan.MobileBanking.managers.AccountsManager
import com.dralevan.lib.bank.accounts.domain.model.Account2
import com.dralevan.lib.bank.accounts.domain.model.accounttypes.AccountType
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import retrofit2.Response

class FlowControllerImpl(
    private val manager: AccountsManager,
    private val data: CustomerService,
    private val config: AccountDetailsInteractor
) : FlowController {

    override fun loadCheckingAccounts(): Single<List<Account2>> {
        val checking = manager.standardAccounts.filter { it.accountType == AccountType.CHECKING }
        return Observable.fromIterable(checking)
            .concatMapCompletable { config.fetchAccountDetails(it) }
            .toSingleDefault(checking)
    }

    override fun coveringAccounts(): List<Account2> =
        manager.standardAccounts.filter {
            it.accountType == AccountType.SAVINGS || it.accountType == AccountType.MONEYMARKETS
        }

    override fun link(checking: Account2, covering: Account2): Completable =
        data.linkOtsAccount(checking.accountId, covering.accountId, HttpMethod.PATCH.toString())
            .flatMapCompletable { checked(it) }
            .andThen(config.fetchAccountDetails(checking))

    override fun unlink(checking: Account2): Completable =
        data.resetOtsAccount(checking.accountId, HttpMethod.PATCH.toString())
            .flatMapCompletable { checked(it) }
            .andThen(config.fetchAccountDetails(checking))

    /** A failed response, or one carrying errors, fails with the first error. */
    private fun checked(response: Response<AccountSummaryResponse>): Completable {
        val body = response.body()
        return when {
            body != null && body.hasErrors() -> Completable.error(ServiceException(body.errors[0].toError()))
            response.isSuccessful -> Completable.complete()
            else -> Completable.error(IllegalStateException("HTTP ${response.code()}"))
        }
    }
}
