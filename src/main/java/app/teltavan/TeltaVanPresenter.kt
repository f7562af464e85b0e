/*
 * Runs trial-deposit verification for one account. The fragment sets the account, reads its bank
 * name and masked number, and triggers verifyByTrialDeposit. That method shows progress and
 * subscribes to the interactor request. On either outcome it hides progress and closes the view
 * with success or failure.
 */
package app.teltavan

import account.eav.EavAccount
import app.api2.EavInteractor
import app.util3.AccountMasker
import verification.VerificationResponse
import io.reactivex.disposables.CompositeDisposable
import provider.UserInfoProvider

/**
 * Presenter handling Trial Deposit accounts verification flow
 */
class TeltaVanPresenter(
    private val view: TeltaVanView,
    private val eavInteractor: EavInteractor,
    userInfoProvider: UserInfoProvider
) : TeltaVanContract {

    /**
     * setAccount must run before the getters or verifyByTrialDeposit; otherwise reading this
     * property throws UninitializedPropertyAccessException.
     */
    private lateinit var account: EavAccount

    /**
     * Read once when the presenter is constructed.
     */
    private val customerGuid: String? = userInfoProvider.getGuidOrNull()

    private val disposables: CompositeDisposable = CompositeDisposable()

    /**
     * The response contents are ignored, and any success closes the view.
     */
    private fun onVerifySuccess(verificationResponse: VerificationResponse) {
        onSuccess()
    }

    private fun onError() {
        view.hideProgressBar()
        view.closeWithFailure()
    }

    private fun onVerifyFailure(t: Throwable) {
        onError()
    }

    private fun onSuccess() {
        view.hideProgressBar()
        view.closeWithSuccess()
    }

    override fun setAccount(account: EavAccount) {
        this.account = account
    }

    override fun getAccountName(): String {
        return account.bankName
    }

    override fun getAccountMask(): String {
        return AccountMasker.maskAccountNumber(account.accountNumber)
    }

    override fun verifyByTrialDeposit() {
        view.showProgressBar()

        val disposable = eavInteractor.changePassword(
            customerGuid ?: "",
            account.accountNumber,
            account.routingNumber,
            account.accountType,
            account.accountRef,
            account.referenceId
        ).subscribe(::onVerifySuccess, ::onVerifyFailure)

        // The subscription is kept in the composite.
        disposables.add(disposable)
    }

}
