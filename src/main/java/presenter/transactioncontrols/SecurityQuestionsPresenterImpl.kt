/*
 * Checks that every answer is filled in and, on submit, sends the stored account's details with
 * the answers to the interactor's registration call, reporting the outcome back to the view. The
 * account must be stored through showError before showEnabledTypes runs, because later steps read
 * it. Each subscription is added to one CompositeDisposable.
 */
package presenter.transactioncontrols

import account.eav.EavAccount
import app.api2.EavInteractor
import io.reactivex.disposables.CompositeDisposable
import retrofit2.HttpException
import provider.UserInfoProvider
import java.net.HttpURLConnection

class SecurityQuestionsPresenterImpl(private val view: TransactionControlsPresenter,
                                     private val eavInteractor: EavInteractor,
                                     userInfoProvider: UserInfoProvider) : TransactionControlsView {

    private val disposables = CompositeDisposable()
    private lateinit var account: EavAccount
    /**
     * Read once at construction; a null value is sent as an empty string.
     */
    private val customerGuid = userInfoProvider.guidOrNull

    override fun showError(account: EavAccount) {
        this.account = account
    }

    override fun showEnabledTypes(answerList: List<String>) {
        view.showProgressBar()

        val cd = eavInteractor.registerAccount(
                this.customerGuid ?: "", account.accountNumber, account.routingNumber, account.accountType, account.accountRef,
                account.referenceId, answerList, account.runId
        )
                .subscribe(
                        { handleVerificationSuccess() },
                        { handleVerificationError(it) }
                )

        disposables.add(cd)
    }

    override fun showDisabledTypes(answerList: List<String>) {
        // Becomes false once any answer is blank, and return@forEach only skips to the next item.
        // An empty list, or "a" and "b", leaves it true; "a" and "  " turns it false.
        var atLeastOne = true
        answerList.forEach {
            if (!isNonBlank(it)) {
                atLeastOne = false
                return@forEach
            }
        }
        view.setOnlineEnabled(atLeastOne)
    }

    private fun handleVerificationError(e: Throwable) {
        view.hideProgressBar()
        if (e is HttpException) {
            when (e.code()) {
                // Codes 412 and 403 show the account details screen when trial deposits are
                // enabled for the account; 406 finishes with true; any other code or non-HTTP
                // error finishes with false.
                HttpURLConnection.HTTP_PRECON_FAILED, HttpURLConnection.HTTP_FORBIDDEN -> {
                    if (account.trialDepositVerifyEnabled) {
                        view.showMessage(account)
                    } else {
                        view.setAtmEnabled(false)
                    }
                }
                HttpURLConnection.HTTP_NOT_ACCEPTABLE -> view.setAtmEnabled(true)
                else -> view.setAtmEnabled(false)
            }
        } else {
            view.setAtmEnabled(false)
        }
    }

    private fun handleVerificationSuccess() {
        view.hideProgressBar()
        view.onSave()
    }

    private fun isNonBlank(item: String): Boolean = !item.isBlank()
}
